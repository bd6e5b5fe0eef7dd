/*
 * Retrofit calls for events: a filtered, dated page, a dashboard page with a required order, and
 * one event by id.
 */
package com.mitanix.component_event.data.api

import com.mitanix.component_event.data.json.response.GetEventItemResponseJson
import com.mitanix.component_event.data.json.response.GetEventListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EventApi {

    /**
     * offset is always sent; Retrofit drops the other filters when they are null.
     */
    @GET("events")
    fun getList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("filter") filter: String?,
        @Query("date_from") dateFrom: String?,
        @Query("date_to") dateTo: String?
    ): Call<GetEventListResponseJson>

    /**
     * Same endpoint as getList, but with only paging and order.
     */
    @GET("events")
    fun getDashboardList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("order") order: String
    ): Call<GetEventListResponseJson>

    /**
     * eventId 5 requests events/5.
     */
    @GET("events/{eventId}")
    fun getEntity(@Path("eventId") eventId: Long): Call<GetEventItemResponseJson>
}
