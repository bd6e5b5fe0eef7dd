/*
 * Metric list row as parsed by Moshi; status and type arrive as plain strings.
 */
package com.mitanix.component_metrics.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MetricsListItemJson(
    val id: Long,
    val name: String?,
    val value: String?,
    val status: String?,
    val description: String?,
    val type: String?
)
