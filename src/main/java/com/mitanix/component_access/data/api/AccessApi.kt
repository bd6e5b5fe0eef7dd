/*
 * Declares the card and access HTTP endpoints as a Retrofit interface, for which Retrofit builds
 * the implementation. Each method returns a Call that does nothing until it is executed or
 * enqueued. The paths have no leading slash, so they resolve against the base URL of the Retrofit
 * instance that creates the service. Kotlin fills in default arguments at the call site, so the
 * proxy receives every query value as an ordinary argument.
 */
package com.mitanix.component_access.data.api

import com.mitanix.base.device.extension.getBrand
import com.mitanix.base.device.extension.getModel
import com.mitanix.baseapp.data.json.response.GetBlackListedDevicesResponseJson
import com.mitanix.baseapp.data.json.response.GetCardProvidersResponseJson
import com.mitanix.baseapp.data.json.response.GetUserResponseJson
import com.mitanix.component_access.data.json.request.MarkCardAsLostRequestJson
import com.mitanix.component_access.data.json.response.CardDetailJson
import com.mitanix.component_access.data.json.response.GetAcsUserPhotoJson
import com.mitanix.component_access.data.json.response.GetAvailableCardsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccessApi {

    @GET("card-management/companies/{companyUuid}/cards/available")
    fun getAvailableCardAmount(@Path("companyUuid") companyUuid: String): Call<GetAvailableCardsResponseJson>

    /**
     * Retrofit drops a query parameter whose value is null, so a null wirelessTechnology sends no
     * filter on it. The device name defaults to getBrand(), a space and getModel(), evaluated on
     * each call.
     */
    @GET("blacklisted-devices")
    fun getBlacklistedDevices(
        @Query("filter[card_provider_uuid]")  cardProviderUuid: String,
        @Query("filter[wireless_technology]") wirelessTechnology: String?,
        @Query("filter[platform]") platform: String = "android",
        @Query("filter[name]") deviceName : String = getBrand() + " " + getModel()
    ): Call<GetBlackListedDevicesResponseJson>

    @GET("card-providers")
    fun getCardProviders(
        @Query("filter[name]") cardProvider: String
    ): Call<GetCardProvidersResponseJson>

    @GET("users/{userUuid}/cards")
    fun getPlasticCardList(
        @Path("userUuid") userUuid: String,
        @Query("types[]") types : String = "plastic",
        @Query("states[]") states : Array<String> = arrayOf("deactivated", "lost", "unassigned", "assigned")
    ): Call<List<CardDetailJson>>

    /**
     * Uses the same path as getPlasticCardList, but states is a single String, so only one
     * states[] value can be sent.
     */
    @GET("users/{userUuid}/cards")
    fun getVirtualCardList(
        @Path("userUuid") userUuid: String,
        @Query("types[]") types : String = "virtual",
        @Query("states[]") states : String = "issued"
        ): Call<List<CardDetailJson>>

    @PATCH("users/{userUuid}/cards/{cardId}/plastic")
    fun markCardAsLost(
        @Path("userUuid") userUuid: String,
        @Path("cardId") cardId : String,
        @Body body: MarkCardAsLostRequestJson,
    ): Call<CardDetailJson>

    @POST("card-management/users/{userUuid}/cards/virtual/request-access")
    fun sendAccessRequest(
        @Path("userUuid") userUuid: String
    ): Call<GetUserResponseJson>


    @GET("access/{userUuid}/image")
    fun getAcsUserPhoto(
        @Path("userUuid")  userUuid: String,
    ):Call<GetAcsUserPhotoJson>
}
