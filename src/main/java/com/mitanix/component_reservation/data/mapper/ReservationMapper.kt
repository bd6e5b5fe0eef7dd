/*
 * Converts a reservation between JSON and domain form. date_from and date_to are parsed and moved
 * into the building zone when read, then formatted back as API strings when written. Frames go
 * through ReservationFrameMapper, which maps its nested reservations back through this object, so
 * a reservation, its frames and their reservations are walked recursively. Company and user share
 * one mapper.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.domain.entity.Reservation

object ReservationMapper : BaseMapper<Reservation, ReservationJson> {
    override fun fromJson(json: ReservationJson): Reservation = Reservation(
        from = getDateTimeFromApiDateTimeString(json.date_from).withBuildingZone(),
        id = json.id,
        reservationsFrames = json.reservations_frames.map(ReservationFrameMapper::fromJson),
        reservationsProduct = json.reservations_product?.let(ReservationProductMapper::fromJson),
        to = getDateTimeFromApiDateTimeString(json.date_to).withBuildingZone(),
        company = json.company?.let(ReservationFrameCompanyOrUserMapper::fromJson),
        user = json.user?.let(ReservationFrameCompanyOrUserMapper::fromJson),
    )

    /**
     * This mirrors fromJson property for property, including the recursion through frames. A
     * reservation read in and written out keeps the same nesting.
     */
    override fun toJson(entity: Reservation): ReservationJson = ReservationJson(
        id = entity.id,
        date_from = entity.from.getApiDateTimeStringFromDateTime(),
        date_to = entity.to.getApiDateTimeStringFromDateTime(),
        reservations_frames = entity.reservationsFrames.map(ReservationFrameMapper::toJson),
        reservations_product = entity.reservationsProduct?.let(ReservationProductMapper::toJson),
        company = entity.company?.let(ReservationFrameCompanyOrUserMapper::toJson),
        user = entity.user?.let(ReservationFrameCompanyOrUserMapper::toJson),
    )
}
