/*
 * Retrofit declarations of three GET endpoints; each returns an unexecuted Call, so the caller
 * decides when and how to run it.
 */
package com.mitanix.feature_dashboard.data.api

import com.mitanix.feature_dashboard.data.json.response.GetContentBlockListResponseJson
import com.mitanix.feature_dashboard.data.json.response.GetContentBlockResponseJson
import com.mitanix.feature_dashboard.data.json.response.GetDashboardResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The dashboards (widget lists of each DashboardType, by its apiType) and their content blocks.
 */
internal interface DashboardApi {

    @GET("dashboards/{type}")
    fun getDashboard(@Path("type") type: String): Call<GetDashboardResponseJson>

    @GET("content-blocks")
    fun getContentBlocksList(@Query("limit") limit: Int?): Call<GetContentBlockListResponseJson>

    @GET("content-blocks/{id}")
    fun getContentBlockDetail(@Path("id") id: Long): Call<GetContentBlockResponseJson>
}
