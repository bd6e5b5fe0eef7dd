package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * icon names one of AboutFactIconType's values.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AboutFactJson(
    val name: String?,
    val unit: String?,
    val value: String?,
    val icon: String?
)
