/*
 * Converts a frame company in both directions by copying id and name. Because the two methods
 * mirror each other, a round trip gives back the same id and name.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameCompanyJson
import com.mitanix.component_reservation.domain.entity.ReservationFrameCompany

object ReservationFrameCompanyMapper :
    BaseMapper<ReservationFrameCompany, ReservationFrameCompanyJson> {
    /**
     * JSON to domain; toJson below is its exact reverse.
     */
    override fun fromJson(json: ReservationFrameCompanyJson): ReservationFrameCompany =
        ReservationFrameCompany(
            id = json.id,
            name = json.name,
        )

    override fun toJson(entity: ReservationFrameCompany): ReservationFrameCompanyJson =
        ReservationFrameCompanyJson(
            id = entity.id,
            name = entity.name,
        )

}
