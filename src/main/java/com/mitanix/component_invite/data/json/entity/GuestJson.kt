/*
 * Moshi form of an invited guest. The string id is required; status and language default to null
 * when missing.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GuestJson(
        val id: String,
        val name: String?,
        val surname: String?,
        val fullname: String?,
        val email: String?,
        val status: String? = null,
        val language: String? = null,
        val is_trusted_path: Boolean?
)
