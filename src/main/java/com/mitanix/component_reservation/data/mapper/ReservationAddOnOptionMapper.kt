/*
 * Copies an add-on option's id and label from JSON into the domain type unchanged.
 * ReservationAddOnFieldMapper calls fromJson once for each entry in a field's options list.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationAddOnOptionJson
import com.mitanix.component_reservation.domain.entity.ReservationAddOnOption

object ReservationAddOnOptionMapper :
    BaseMapper<ReservationAddOnOption, ReservationAddOnOptionJson> {
    /**
     * No transformation is done, so any value in id or label passes straight through.
     */
    override fun fromJson(json: ReservationAddOnOptionJson): ReservationAddOnOption =
        ReservationAddOnOption(
            id = json.id,
            label = json.label,
        )

    override fun toJson(entity: ReservationAddOnOption): ReservationAddOnOptionJson =
        throw NotImplementedError()

}
