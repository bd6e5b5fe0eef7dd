/*
 * Retrofit endpoints for forum posts: list pages, a single post, and create, edit and delete.
 * Create and edit send the post wrapped in EditForumPostRequestJson and read the reply in that
 * same wrapper.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.request.EditForumPostRequestJson
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostApi {

    /**
     * A null skip drops the offset parameter, because Retrofit leaves null query values out of the
     * URL.
     */
    @GET("posts")
    fun getList(@Query("offset") skip: Int? = null): Call<GetStreamListResponseJson>

    @GET("posts/{id}")
    fun getEntity(@Path("id") id: Long): Call<GetForumItemResponseJson>

    @POST("posts")
    fun create(@Body body: EditForumPostRequestJson): Call<EditForumPostRequestJson>

    @PUT("posts/{id}")
    fun edit(@Path("id") id: Long, @Body body: EditForumPostRequestJson): Call<EditForumPostRequestJson>

    @DELETE("posts/{id}")
    fun delete(@Path("id") id: Long): Call<Void>
}
