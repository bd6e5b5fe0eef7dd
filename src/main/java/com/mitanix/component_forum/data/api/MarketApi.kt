/*
 * Retrofit calls for market items: list, read, create, edit, delete and end. All of them sit under
 * the market path, with the id in the path where one item is meant.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.request.EditForumMarketRequestJson
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import com.mitanix.component_forum.data.json.response.MarkMarketAsEndedResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketApi {

    /**
     * skip is sent as the offset query and left out when null.
     */
    @GET("market")
    fun getList(@Query("offset") skip: Int? = null): Call<GetStreamListResponseJson>

    @GET("market/{id}")
    fun getEntity(@Path("id") id: Long): Call<GetForumItemResponseJson>

    /**
     * The response body is parsed as the same type as the request; edit does the same.
     */
    @POST("market")
    fun create(@Body body: EditForumMarketRequestJson): Call<EditForumMarketRequestJson>

    @PUT("market/{id}")
    fun edit(@Path("id") id: Long, @Body body: EditForumMarketRequestJson): Call<EditForumMarketRequestJson>

    @DELETE("market/{id}")
    fun delete(@Path("id") id: Long): Call<Void>

    /**
     * Posts to market/{id}/end with no body.
     */
    @POST("market/{id}/end")
    fun end(@Path("id") marketId: Long): Call<MarkMarketAsEndedResponseJson>
}
