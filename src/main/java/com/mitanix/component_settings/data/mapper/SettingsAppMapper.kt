/*
 * Maps the app section of the settings response to the domain entity, carrying the minimal Android
 * version value over unchanged; SettingsMapper calls it only when that section is present.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsAppJson
import com.mitanix.component_settings.domain.entity.SettingsApp

object SettingsAppMapper :
    BaseMapper<SettingsApp, SettingsAppJson> {

    override fun fromJson(json: SettingsAppJson): SettingsApp =
        with(json) {
            SettingsApp(
                minimalAndroidVersion = minimal_android_version
            )
        }

    override fun toJson(entity: SettingsApp): SettingsAppJson {
        throw NotImplementedError()
    }
}
