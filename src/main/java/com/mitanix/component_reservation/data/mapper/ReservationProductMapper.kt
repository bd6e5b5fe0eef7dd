/*
 * Converts a reservation product's JSON form into the domain entity and hands nested images, the
 * next available frame, the company and add-on fields to their own mappers. Only the
 * JSON-to-entity direction works; the reverse throws.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationProduct

object ReservationProductMapper : BaseMapper<ReservationProduct, ReservationProductJson> {
    /**
     * A missing is_additional_info_required or is_sensitive reads as false, but a missing
     * is_bookable reads as true. Null image and field lists stay null instead of becoming empty.
     * The arguments are positional, so their order must match the ReservationProduct constructor.
     */
    override fun fromJson(json: ReservationProductJson) = ReservationProduct(
        json.annotation,
        json.id,
        json.images?.map { ImageMapper.fromJson(it) },
        json.location,
        json.max_reservation_before,
        json.name,
        json.next_available_frame?.let { ReservationFrameMapper.fromJson(it) },
        json.status,
        json.week_status,
        ReservationAssetType::class.toEnum(json.type),
        json.count,
        json.time_from,
        json.time_to,
        json.company?.let { ReservationCompanyMapper.fromJson(it) },
        json.is_additional_info_required ?: false,
        json.additional_info_question,
        json.is_sensitive ?: false,
        json.is_bookable ?: true,
        json.fields?.map { ReservationAddOnFieldMapper.fromJson(it) },
    )

    /**
     * Any call to this method throws NotImplementedError.
     */
    override fun toJson(entity: ReservationProduct): ReservationProductJson {
        throw NotImplementedError()
    }

}
