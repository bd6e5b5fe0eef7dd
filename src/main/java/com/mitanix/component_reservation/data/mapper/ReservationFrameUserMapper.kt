/*
 * Converts a frame user in both directions by copying id and name unchanged. Because the two
 * methods mirror each other, mapping to JSON and back keeps both values.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameUserJson
import com.mitanix.component_reservation.domain.entity.ReservationFrameUser

object ReservationFrameUserMapper :
    BaseMapper<ReservationFrameUser, ReservationFrameUserJson> {
    override fun fromJson(json: ReservationFrameUserJson): ReservationFrameUser =
        ReservationFrameUser(
            id = json.id,
            name = json.name,
        )

    /**
     * Domain to JSON; fromJson above is its exact reverse.
     */
    override fun toJson(entity: ReservationFrameUser): ReservationFrameUserJson =
        ReservationFrameUserJson(
            id = entity.id,
            name = entity.name,
        )

}
