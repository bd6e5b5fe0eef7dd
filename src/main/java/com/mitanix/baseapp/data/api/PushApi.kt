package com.mitanix.baseapp.data.api

import com.mitanix.baseapp.data.json.request.PushTokenJson
import com.mitanix.baseapp.data.json.request.RegisterDeviceTokenRequestJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PushApi {

    /** Registers the device's push token for the signed-in user. */
    @POST("users/me/devices")
    fun registerDeviceToken(@Body request: RegisterDeviceTokenRequestJson): Call<Void>

    /** Sets the push token of this installation of the app. */
    @PUT("applications/{applicationUid}/push-token")
    fun updateToken(
        @Path("applicationUid") applicationUid: String,
        @Header("Application-Token") applicationToken: String,
        @Body request: PushTokenJson
    ): Call<Any>
}
