package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * thumbnail_pattern holds the placeholders <mode>, <width> and <height>.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageJson(
    val id: Long,
    val url: String? = null,
    val thumbnail_pattern: String? = null
)
