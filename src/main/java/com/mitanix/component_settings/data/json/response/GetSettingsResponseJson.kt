/*
 * Top-level settings response; Moshi rejects a missing or null data key.
 */
package com.mitanix.component_settings.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GetSettingsResponseJson(
    val data: SettingsDataResponseJson
)
