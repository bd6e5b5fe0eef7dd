/*
 * Converts a language entry in both directions. The JSON's snake-case language_id maps to
 * languageId and back, and label is copied as it is.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationLanguageJson
import com.mitanix.component_reservation.domain.entity.ReservationLanguage

object ReservationLanguageMapper :
    BaseMapper<ReservationLanguage, ReservationLanguageJson> {
    /**
     * Only the property name differs between the two forms, so no value is changed.
     */
    override fun fromJson(json: ReservationLanguageJson): ReservationLanguage =
        ReservationLanguage(
            label = json.label,
            languageId = json.language_id,
        )

    override fun toJson(entity: ReservationLanguage): ReservationLanguageJson =
        ReservationLanguageJson(
            label = entity.label,
            language_id = entity.languageId,
        )
}
