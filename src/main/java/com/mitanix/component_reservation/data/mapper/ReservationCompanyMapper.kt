/*
 * Builds a domain company from its JSON form by copying id and name as they are, with nothing
 * converted.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationCompanyJson
import com.mitanix.component_reservation.domain.entity.ReservationCompany

object ReservationCompanyMapper : BaseMapper<ReservationCompany, ReservationCompanyJson> {
    override fun fromJson(json: ReservationCompanyJson): ReservationCompany =
        ReservationCompany(
            id = json.id,
            name = json.name
        )

    override fun toJson(entity: ReservationCompany): ReservationCompanyJson =
        throw NotImplementedError()

}
