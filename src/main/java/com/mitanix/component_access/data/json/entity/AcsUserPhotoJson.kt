/*
 * A user's photo as Moshi reads it. Every field defaults to null, so any of them may be missing.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AcsUserPhotoJson(
    val id: Long? = null,
    val uuid: String? = null,
    val url: String? = null,
    val thumbnail_pattern: String? = null
)
