/*
 * Retrofit interface for the virtual-card and Salto key endpoints; each method returns an
 * unexecuted Call that the caller runs, and the relative paths resolve against the Retrofit base
 * URL.
 */
package eu.dralania.sharryaccess.data.api

import eu.dralania.sharryaccess.data.json.request.RevokeCardRequestJson
import eu.dralania.sharryaccess.data.json.response.AccessCardGenericResponseJson
import eu.dralania.sharryaccess.data.json.response.AccessCardJson
import eu.dralania.sharryaccess.data.json.response.GetIssueVirtualCardResponseJson
import eu.dralania.sharryaccess.data.json.response.GetSaltoBinaryKeyResponseJson
import eu.dralania.sharryaccess.data.json.response.GetVirtualCardNumberResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The access API of the signed-in user (the caller's interceptors add the user's token).
 */
interface AccessApi {

    /**
     * POST creates a new virtual card for the user; a GET on the same path returns the user's card
     * number.
     */
    @POST("card-management/cards/virtual")
    fun issueVirtualCard(): Call<GetIssueVirtualCardResponseJson>

    @GET("card-management/cards/virtual")
    fun getVirtualCardNumberOfUser(): Call<GetVirtualCardNumberResponseJson>

    /**
     * Retrofit substitutes cardNumber into the path and percent-encodes it.
     */
    @GET("card-management/cards/virtual/{cardNumber}")
    fun checkCardDetail(
        @Path("cardNumber") cardNumber: String
    ): Call<AccessCardJson>

    @POST("card-management/cards/virtual/{cardNumber}/activate")
    fun activateVirtualCard(
        @Path("cardNumber") cardNumber: String
    ): Call<AccessCardGenericResponseJson>

    /**
     * A null userId drops the query parameter.
     */
    @POST("card-management/cards/virtual/{cardNumber}/cancel")
    fun cancelVirtualCard(
        @Path("cardNumber") cardNumber: String,
        @Query("user_id") userId: Long?
    ): Call<AccessCardGenericResponseJson>

    /**
     * Unlike cancel, this targets a user by id in the path and sends a JSON body.
     */
    @POST("card-management/users/{userId}/cards/virtual/revoke")
    fun revokePermanentlyVirtualCardFromUser(
        @Path("userId") userId: Long,
        @Body body: RevokeCardRequestJson
    ): Call<AccessCardGenericResponseJson>

    /**
     * POST generates a new Salto binary key; the GET below fetches the existing one.
     */
    @POST("card-management/salto/binary-key")
    fun generateSaltoBinaryKey(): Call<GetSaltoBinaryKeyResponseJson>

    @GET("card-management/salto/binary-key")
    fun getSaltoBinaryKey(): Call<GetSaltoBinaryKeyResponseJson>
}
