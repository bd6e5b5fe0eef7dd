/*
 * Holds the single detail item that the metrics detail response carries under its metric key.
 */
package com.mitanix.component_metrics.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetMetricsDetailResponseJson(
    val metric: MetricsDetailItemJson,
)
