/*
 * Moshi-parsed body of the dashboard response; the dashboard object is declared non-null and
 * required.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class GetDashboardResponseJson(
    val dashboard: DashboardJson
)
