/*
 * Access-module settings parsed by Moshi; every field is nullable, so absent keys become null, and
 * enabled is also passed to BaseSettingsModuleJson.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AccessSettingsModuleJson(
    val acs_photo_enabled: Boolean?,
    override val enabled: Boolean?,
    val lock_code: String?,
    val cards_provider: String?,
    val elevators_precall_enabled: Boolean?,
    val elevators_precall_default: Boolean?,
) : BaseSettingsModuleJson(
    enabled
)
