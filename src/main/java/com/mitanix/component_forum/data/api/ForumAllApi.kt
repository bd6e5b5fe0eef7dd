/*
 * Declares one Retrofit call for the stream list; the skip argument is sent as the offset query,
 * and null values are left out.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ForumAllApi {

    /** All kinds of forum items, newest first. */
    @GET("stream")
    fun getList(
        @Query("limit") limit: Int? = null,
        @Query("offset") skip: Int? = null
    ): Call<GetStreamListResponseJson>
}
