/*
 * Open base for settings modules; subclasses may override enabled, which is nullable.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
open class BaseSettingsModuleJson(
    open val enabled: Boolean?
)
