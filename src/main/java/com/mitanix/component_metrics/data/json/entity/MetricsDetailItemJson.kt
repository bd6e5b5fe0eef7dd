/*
 * Moshi form of one metric's detail. app_store and google_play keep the JSON's snake_case keys,
 * and only id is required.
 */
package com.mitanix.component_metrics.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MetricsDetailItemJson(
    val id: Long,
    val name: String?,
    val overline: String?,
    val underline: String?,
    val text: String?,
    val gallery: List<ImageJson>?,
    val url: String?,
    val app_store: String?,
    val google_play: String?
)
