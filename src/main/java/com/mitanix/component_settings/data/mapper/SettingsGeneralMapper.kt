package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsGeneralJson
import com.mitanix.component_settings.domain.entity.SettingsGeneral

object SettingsGeneralMapper :
    BaseMapper<SettingsGeneral, SettingsGeneralJson> {

    /**
     * This is a straight field copy. Links, phone and address strings pass through without
     * formatting or validation, so any presentation is left to callers.
     */
    override fun fromJson(json: SettingsGeneralJson): SettingsGeneral =
        with(json) {
            SettingsGeneral(
                app_family = app_family,
                app_tagline = app_tagline,
                apple_store_link = apple_store_link,
                complex_address = complex_address,
                complex_address_line_1 = complex_address_line_1,
                complex_address_line_2 = complex_address_line_2,
                complex_contact_phone = complex_contact_phone,
                data_studio_report = data_studio_report,
                developer_name = developer_name,
                gdpr_anonymization = gdpr_anonymization,
                google_play_link = google_play_link
            )
        }

    override fun toJson(entity: SettingsGeneral): SettingsGeneralJson {
        throw NotImplementedError()
    }
}
