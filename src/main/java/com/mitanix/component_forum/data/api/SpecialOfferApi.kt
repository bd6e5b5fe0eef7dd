/*
 * Retrofit endpoints for special offers: list pages by offset, one offer by id, and redeeming an
 * offer.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import com.mitanix.component_forum.data.json.response.RedeemSpecialOfferResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SpecialOfferApi {

    @GET("offers")
    fun getList(@Query("offset") skip: Int? = null): Call<GetStreamListResponseJson>

    @GET("offers/{id}")
    fun getEntity(@Path("id") id: Long): Call<GetForumItemResponseJson>

    /**
     * Redeeming sends no body. The id in the path picks the offer, and the reply is parsed as
     * RedeemSpecialOfferResponseJson.
     */
    @POST("offers/{id}/redeem")
    fun redeem(@Path("id") id: Long): Call<RedeemSpecialOfferResponseJson>
}
