/*
 * Retrofit declarations of the two metrics endpoints. One returns the list, and the other returns
 * one metric's detail with its id in the path, so 7 requests metrics/7.
 */
package com.mitanix.component_metrics.data.api

import com.mitanix.component_metrics.data.json.response.GetMetricsDetailResponseJson
import com.mitanix.component_metrics.data.json.response.GetMetricsListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface MetricsApi {

    @GET("metrics")
    fun getMetricsList(): Call<GetMetricsListResponseJson>

    @GET("metrics/{metricId}")
    fun getMetricsDetail(@Path("metricId") metricId: Long): Call<GetMetricsDetailResponseJson>
}
