/*
 * Retrofit endpoints for news: one page of the list starting at an offset, and one news item by
 * id. Each comes back as a Call that the caller must execute or enqueue.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsApi {

    @GET("news")
    fun getList(@Query("offset") skip: Int? = null): Call<GetStreamListResponseJson>

    @GET("news/{id}")
    fun getEntity(@Path("id") id: Long): Call<GetForumItemResponseJson>
}
