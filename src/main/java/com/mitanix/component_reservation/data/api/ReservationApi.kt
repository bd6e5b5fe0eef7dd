/*
 * Declares the Retrofit endpoints for reservation products, their time frames and the user's own
 * reservations. Each method returns an unexecuted Call, so the caller decides whether to run it
 * synchronously or enqueue it. Paths are relative to the base URL of the Retrofit instance that
 * builds the implementation.
 */
package com.mitanix.component_reservation.data.api

import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import com.mitanix.component_reservation.data.json.response.CreateReservationResponseJson
import com.mitanix.component_reservation.data.json.response.GetMyReservationListResponseJson
import com.mitanix.component_reservation.data.json.response.GetMyReservationResponseJson
import com.mitanix.component_reservation.data.json.response.GetReservationFramesResponseJson
import com.mitanix.component_reservation.data.json.response.GetReservationProductListResponseJson
import com.mitanix.component_reservation.data.json.response.GetReservationResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationApi {

    /**
     * Kotlin defaults give offset 0 and limit 20; Retrofit omits a null dashboard from the query.
     */
    @GET("reservations/products")
    fun getReservationProductList(
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 20,
        @Query("dashboard") dashboard: Boolean? = null,
    ): Call<GetReservationProductListResponseJson>

    @GET("reservations/products/{productId}")
    fun getProductDetail(
        @Path("productId") id: Long,
    ): Call<GetReservationResponseJson>

    /**
     * Date and limit have no defaults here; the date is sent as the given string.
     */
    @GET("reservations/products/{productId}/frames")
    fun getReservationFramesForDate(
        @Path("productId") id: Long,
        @Query("date") date: String,
        @Query("limit") limit: Int,
    ): Call<GetReservationFramesResponseJson>

    @POST("reservations")
    fun createReservation(
        @Body body: ReservationRequestJson,
    ): Call<CreateReservationResponseJson>

    @GET("reservations/{reservationId}")
    fun getMyReservationDetail(
        @Path("reservationId") reservationId: Long,
    ): Call<GetMyReservationResponseJson>

    /**
     * Void response: only the HTTP status carries the result.
     */
    @DELETE("reservations/{reservationId}")
    fun deleteReservation(
        @Path("reservationId") reservationId: Long,
    ): Call<Void>

    @GET("users/me/reservations")
    fun getMyReservationList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int? = 20,
    ): Call<GetMyReservationListResponseJson>

    /**
     * Takes the same body and returns the same type as createReservation, but replaces an existing
     * reservation by id.
     */
    @PUT("reservations/{reservationId}")
    fun editReservation(
        @Path("reservationId") reservationId: Long,
        @Body body: ReservationRequestJson,
    ): Call<CreateReservationResponseJson>
}
