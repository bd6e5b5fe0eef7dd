package com.mitanix.baseapp.data.api

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PhotoUploadApi {

    /** What a photo is uploaded to; path is the collection of its entity in the API. */
    enum class Target(val path: String) {
        USER("users"),
        REPORT("reports"),
        FORUM_POST("posts"),
        FORUM_MARKET("market"),
        CANTEEN_LUNCH_MENU("lunch-menus")
    }

    @Multipart
    @POST("{target}/{entityId}/photos")
    fun uploadPhoto(
        @Path("target") target: String,
        @Path("entityId") entityId: Long,
        @Part photo: MultipartBody.Part
    ): Call<Void>
}
