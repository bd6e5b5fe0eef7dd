/*
 * Community-module settings holding only the nullable enabled flag, which is passed to
 * BaseSettingsModuleJson.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommunitySettingsModuleJson(
    override val enabled: Boolean?,
) : BaseSettingsModuleJson(
    enabled
)
