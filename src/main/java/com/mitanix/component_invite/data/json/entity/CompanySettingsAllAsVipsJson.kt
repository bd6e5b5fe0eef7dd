/*
 * Moshi form of one company setting as a module, a key and a boolean value, each of which may be
 * null.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class CompanySettingsAllAsVipsJson(
        val module: String?,
        val key: String?,
        val value: Boolean?
)
