/*
 * Retrofit declarations for the canteen endpoints: a paged list, a random-order list, one canteen
 * by id and that canteen's lunch menus. Each returns a Call that the caller must execute or
 * enqueue.
 */
package com.mitanix.component_canteen.data.api

import com.mitanix.component_canteen.data.json.response.GetCanteenListResponseJson
import com.mitanix.component_canteen.data.json.response.GetCanteenLunchMenuResponseJson
import com.mitanix.component_canteen.data.json.response.GetCanteenResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CanteenApi {

    /**
     * Retrofit drops null query values, so calling with no arguments requests the list without
     * paging.
     */
    @GET("canteens")
    fun getCanteenList(
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<GetCanteenListResponseJson>

    /** With filterOutEmptyLunchMenus true, canteens without menus are left out. */
    @GET("canteens?order=random")
    fun getCanteenListOrderByRandom(
        @Query("filter_out_empty_lunch_menus") filterOutEmptyLunchMenus: Boolean? = null
    ): Call<GetCanteenListResponseJson>

    @GET("canteens/{canteenId}")
    fun getCanteenDetail(@Path("canteenId") canteenId: Long): Call<GetCanteenResponseJson>

    /**
     * canteenId fills the path, so id 12 requests canteens/12/lunch-menus.
     */
    @GET("canteens/{canteenId}/lunch-menus")
    fun getCanteenLunchMenu(@Path("canteenId") canteenId: Long): Call<GetCanteenLunchMenuResponseJson>
}
