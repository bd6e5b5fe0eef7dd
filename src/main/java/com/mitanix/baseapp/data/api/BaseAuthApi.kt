package com.mitanix.baseapp.data.api

import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.json.response.GetUserResponseJson
import com.mitanix.baseapp.data.json.response.RefreshTokenResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The signed-in user's session; the app's interceptor adds the access token to each call.
 */
interface BaseAuthApi {

    @GET("users/me")
    fun getSignedInUser(): Call<GetUserResponseJson>

    @POST("auth/token/refresh")
    fun refreshAccessToken(@Body request: RefreshTokenRequestJson): Call<RefreshTokenResponseJson>

    /** Revokes the access token the call is made with. */
    @DELETE("auth/token")
    fun removeToken(): Call<Void>
}
