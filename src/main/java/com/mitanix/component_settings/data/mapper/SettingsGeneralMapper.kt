/*
 * Maps the general section of the settings response into the domain entity by copying each
 * snake_case JSON field to its camelCase counterpart, with no parsing, defaults or checks.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsGeneralJson
import com.mitanix.component_settings.domain.entity.SettingsGeneral

object SettingsGeneralMapper :
    BaseMapper<SettingsGeneral, SettingsGeneralJson> {

    override fun fromJson(json: SettingsGeneralJson): SettingsGeneral =
        with(json) {
            // Each value is passed through unchanged, so the entity mirrors the JSON exactly; a
            // new field needs an entry in both the JSON class and this constructor call.
            SettingsGeneral(
                appFamily = app_family,
                appTagline = app_tagline,
                appleStoreLink = apple_store_link,
                complexAddress = complex_address,
                complexAddressLine1 = complex_address_line_1,
                complexAddressLine2 = complex_address_line_2,
                complexContactPhone = complex_contact_phone,
                dataStudioReport = data_studio_report,
                developerName = developer_name,
                gdprAnonymization = gdpr_anonymization,
                googlePlayLink = google_play_link
            )
        }

    override fun toJson(entity: SettingsGeneral): SettingsGeneralJson {
        throw NotImplementedError()
    }
}
