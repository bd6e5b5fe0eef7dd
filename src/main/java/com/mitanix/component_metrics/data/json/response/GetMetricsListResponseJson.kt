/*
 * Holds the response to the metrics list request; MetricsListDashboardRepository maps each entry
 * of its metrics list.
 */
package com.mitanix.component_metrics.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetMetricsListResponseJson(
    val metrics: List<MetricsListItemJson>,
)
