/*
 * Retrofit endpoints for the profile: editing the user, reading and switching notification
 * permissions, and reading and switching pre-call elevators. Each method only builds a Call;
 * nothing is sent until that Call is executed or enqueued.
 */
package com.mitanix.feature_profile.data

import com.mitanix.baseapp.data.json.response.GetUserResponseJson
import com.mitanix.feature_profile.data.json.request.EditProfileRequestJson
import com.mitanix.feature_profile.data.json.request.EnableNotificationRequestJson
import com.mitanix.feature_profile.data.json.request.EnablePreCallElevatorsRequestJson
import com.mitanix.feature_profile.data.json.response.GetNotificationPermissionsResponseJson
import com.mitanix.feature_profile.data.json.response.GetPreCallElevatorsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApi {

    /**
     * Keyed by a numeric id, unlike the uuid-keyed notification endpoints; the reply is parsed as
     * a user response.
     */
    @PUT("users/{userId}")
    fun editProfile(@Path("userId") userId: Long, @Body body: EditProfileRequestJson): Call<GetUserResponseJson>

    @GET("users/{userUuid}/notification-permissions")
    fun getNotificationPermissions(@Path("userUuid") userUuid: String): Call<GetNotificationPermissionsResponseJson>

    /**
     * Call<Void> means no response body is read.
     */
    @PUT("users/{userUuid}/notification-permissions/{notificationUuid}")
    fun enableNotificationPermissions(
        @Path("userUuid") userUuid: String,
        @Path("notificationUuid") notificationUuid: String,
        @Body body: EnableNotificationRequestJson
    ): Call<Void>

    @GET("users/me/precall-elevators")
    fun isPreCallElevators(): Call<GetPreCallElevatorsResponseJson>

    /**
     * Uses the same path as isPreCallElevators and is told apart from it by the PUT method.
     */
    @PUT("users/me/precall-elevators")
    fun enablePreCallElevators(@Body body: EnablePreCallElevatorsRequestJson): Call<Void>
}
