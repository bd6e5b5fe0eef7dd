/*
 * Attachment of a content block, parsed by a generated Moshi adapter; only id is required and all
 * else is nullable.
 */
package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ContentBlockAttachmentJson(
    val id: Long,
    val file_name: String?,
    val rank: Int?,
    val uuid: String?,
    val url: String?,
    val thumbnail_pattern: String?
)
