/*
 * Both methods copy the same two properties without change. So toJson followed by fromJson, or the
 * other way round, leaves name and uuid exactly as they were.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameCompanyOrUserJson
import com.mitanix.component_reservation.domain.entity.ReservationFrameCompanyOrUser

/**
 * ReservationMapper uses this for both company and user, both ways. Only name and uuid are carried.
 */
object ReservationFrameCompanyOrUserMapper :
    BaseMapper<ReservationFrameCompanyOrUser, ReservationFrameCompanyOrUserJson> {
    /**
     * This holds no state, so it can be called for any number of company or user entries in any
     * order.
     */
    override fun fromJson(json: ReservationFrameCompanyOrUserJson): ReservationFrameCompanyOrUser =
        ReservationFrameCompanyOrUser(
            name = json.name,
            uuid = json.uuid,
        )

    override fun toJson(entity: ReservationFrameCompanyOrUser): ReservationFrameCompanyOrUserJson =
        ReservationFrameCompanyOrUserJson(
            name = entity.name,
            uuid = entity.uuid,
        )

}
