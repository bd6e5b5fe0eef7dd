/*
 * A document's stored file. Moshi requires id; the other fields may be null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DocumentFileJson(
    val id: Long,
    val uuid: String?,
    val url: String?,
    val thumbnail_pattern: String?
)
