package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * file_id holds the attached file itself.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GuideAttachmentJson(
    val id: Long,
    val file_name: String?,
    val rank: Int?,
    val file_id: ImageJson?,
    val about_guide_id: Long?
)
