package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * text is the guide's body; in lists it may be a preview only.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GuideJson(
    val id: Long,
    val name: String?,
    val type: String?,
    val company: String?,
    val subtitle: String?,
    val text: String?,
    val cover_image: ImageJson?,
    val attachments: List<GuideAttachmentJson>?
)
