/*
 * Converts a reservation frame between JSON and domain form. Times are parsed from API date-time
 * strings and moved into the building zone. The status string becomes a ReservationStatusType, and
 * FREE is passed as the default. Nested reservations go through ReservationMapper, which maps its
 * own frames back through this object, so the two mappers recurse into each other.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationStatusType

object ReservationFrameMapper : BaseMapper<ReservationFrame, ReservationFrameJson> {
    override fun fromJson(json: ReservationFrameJson): ReservationFrame = ReservationFrame(
        from = getDateTimeFromApiDateTimeString(json.from).withBuildingZone(),
        to = getDateTimeFromApiDateTimeString(json.to).withBuildingZone(),
        status = json.status.toEnum(ReservationStatusType::class, ReservationStatusType.FREE)!!,
        reservations = json.reservations?.map(ReservationMapper::fromJson)?.toMutableList(),
    )

    /**
     * status goes out as the enum constant name.
     */
    override fun toJson(entity: ReservationFrame): ReservationFrameJson = ReservationFrameJson(
        from = entity.from.getApiDateTimeStringFromDateTime(),
        to = entity.to.getApiDateTimeStringFromDateTime(),
        status = entity.status.name,
        reservations = entity.reservations?.map(ReservationMapper::toJson),
    )
}
