/*
 * Top-level entry that turns the settings response into the domain Settings object, delegating the
 * general, app and modules sections to their own mappers.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.response.SettingsDataResponseJson
import com.mitanix.component_settings.domain.entity.Settings

object SettingsMapper :
    BaseMapper<Settings, SettingsDataResponseJson> {

    override fun fromJson(json: SettingsDataResponseJson): Settings =
        with(json) {
            Settings(
                general = general?.let { SettingsGeneralMapper.fromJson( it)},
                app = app?.let { SettingsAppMapper.fromJson( it)},
                modules = modules?.let { SettingsModulesMapper.fromJson( it )}
            )
        }

    override fun toJson(entity: Settings): SettingsDataResponseJson {
        throw NotImplementedError()
    }
}
