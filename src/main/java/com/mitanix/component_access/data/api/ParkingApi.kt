/*
 * Declares the parking endpoints as a Retrofit interface, covering license plates, company spots,
 * recommendations and reservations. Each method returns a Call that runs only when it is executed
 * or enqueued. Reservation calls are scoped to one user through userUuid in the path, while
 * license-plate calls take no user in the URL. The two deletions return Call<Void>, so callers get
 * the response status without a parsed body.
 */
package com.mitanix.component_access.data.api

import com.mitanix.component_access.data.json.entity.ParkingReservationJson
import com.mitanix.component_access.data.json.entity.ParkingSpotJson
import com.mitanix.component_access.data.json.request.CreateParkingReservationRequestJson
import com.mitanix.component_access.data.json.request.LicensePlateRequestJson
import com.mitanix.component_access.data.json.request.ReleaseParkingReservationRequestJson
import com.mitanix.component_access.data.json.response.AddLicensePlatesResponseJson
import com.mitanix.component_access.data.json.response.EditLicensePlatesResponseJson
import com.mitanix.component_access.data.json.response.GetCompanyParkingSpotsResponseJson
import com.mitanix.component_access.data.json.response.GetLicensePlatesResponseJson
import com.mitanix.component_access.data.json.response.GetParkingSpotsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParkingApi {

    @POST("parking/license-plates")
    fun addLicensePlate(
        @Body
        body: LicensePlateRequestJson
    ): Call<AddLicensePlatesResponseJson>

    @POST("parking/users/{userUuid}/reservations")
    fun createParkingReservation(
        @Path("userUuid") userUuid: String,
        @Body request: CreateParkingReservationRequestJson
    ): Call<ParkingReservationJson>

    @DELETE("parking/license-plates/{licensePlateUuid}")
    fun deleteLicensePlate(
        @Path("licensePlateUuid") licensePlateUuid: String
    ): Call<Void>

    @DELETE("parking/users/{userUuid}/reservations/{parkingReservationUuid}")
    fun deleteParkingReservation(
        @Path("userUuid") userUuid: String,
        @Path("parkingReservationUuid") parkingReservationUuid: String
    ): Call<Void>

    @PATCH("parking/license-plates/{licensePlateUuid}")
    fun editLicensePlate(
        @Path("licensePlateUuid") licensePlateUuid: String,
        @Body
        body: LicensePlateRequestJson
    ): Call<EditLicensePlatesResponseJson>

    /**
     * Uses the same path as getParkingSpots; the two differ in the type the body is parsed into
     * and in the type of the id argument.
     */
    @GET("parking/companies/{companyUuid}/spots")
    fun getCompanyParkingSpots(
        @Path("companyUuid") companyUuid: String,
    ): Call<GetCompanyParkingSpotsResponseJson>

    @GET("parking/license-plates")
    fun getMyLicensePlates(): Call<GetLicensePlatesResponseJson>

    /**
     * Paging uses offset and limit. The limit defaults to 20, and passing null removes it from the
     * URL, leaving the page size to the server.
     */
    @GET("parking/users/{userUuid}/reservations")
    fun getMyParkingReservationList(
        @Path("userUuid") userUuid: String,
        @Query ("offset") offset: Int,
        @Query ("limit") limit: Int? = 20
    ): Call<List<ParkingReservationJson>>


    /**
     * companyId is typed Any. Retrofit turns a path value into a string through its converters,
     * which for plain types fall back to toString(), and then URL-encodes it.
     */
    @GET("parking/companies/{companyId}/spots")
    fun getParkingSpots(
        @Path("companyId") companyId: Any,
    ): Call<GetParkingSpotsResponseJson>

    /**
     * from and to are sent as raw strings, and nothing here checks their format.
     */
    @GET("parking/companies/{companyUuid}/recommendations")
    fun getRecommendedParkingSpots(
        @Path("companyUuid") companyUuid: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Call<List<ParkingSpotJson>>

    /**
     * Release is a POST to a sub-path of the reservation and returns the updated reservation,
     * unlike deleteParkingReservation, which returns no body.
     */
    @POST("parking/users/{userUuid}/reservations/{parkingReservationUuid}/release")
    fun releaseParkingReservation(
        @Path("userUuid") userUuid: String,
        @Path("parkingReservationUuid") parkingReservationUuid: String,
        @Body request: ReleaseParkingReservationRequestJson
    ): Call<ParkingReservationJson>
}
