/*
 * Groups the general, app and module sections of the settings payload; each section is nullable,
 * so any of them may be missing without failing the parse.
 */
package com.mitanix.component_settings.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_settings.data.json.entity.SettingsAppJson
import com.mitanix.component_settings.data.json.entity.SettingsGeneralJson
import com.mitanix.component_settings.data.json.entity.SettingsModulesJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class SettingsDataResponseJson(
    val general: SettingsGeneralJson?,
    val app: SettingsAppJson?,
    val modules: SettingsModulesJson?
)
