package com.mitanix.feature_report.data

import com.mitanix.feature_report.data.json.request.CreateReportRequestJson
import com.mitanix.feature_report.data.json.response.CreateReportResponseJson
import com.mitanix.feature_report.data.json.response.GetLocationsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportApi {

    /** The buildings a report can be filed for, each with its floors as children. */
    @get:GET("reports/locations")
    val locations: Call<GetLocationsResponseJson>

    @POST("reports")
    fun createReport(@Body body: CreateReportRequestJson): Call<CreateReportResponseJson>
}
