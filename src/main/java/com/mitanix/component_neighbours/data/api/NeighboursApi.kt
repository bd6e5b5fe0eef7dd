/*
 * Retrofit declarations of the neighbours endpoints; each returns a Call that the caller must
 * execute or enqueue. Retrofit leaves a null query argument out of the URL, so a null locationId
 * sends no location filter at all, and the default null offset is likewise omitted.
 */
package com.mitanix.component_neighbours.data.api

import com.mitanix.component_neighbours.data.json.response.GetNeighboursCompaniesListResponseJson
import com.mitanix.component_neighbours.data.json.response.GetNeighboursCompanyResponseJson
import com.mitanix.component_neighbours.data.json.response.GetNeighboursListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NeighboursApi {

    /** The buildings' locations the neighbouring companies are in. */
    @GET("neighbours/locations")
    fun getNeighbourLocationsList(): Call<GetNeighboursListResponseJson>

    /** A page of the neighbouring companies, of one location when [locationId] is set. */
    @GET("neighbours/companies")
    fun getNeighboursCompaniesList(
        @Query("location_id") locationId: Int?,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int?
    ): Call<GetNeighboursCompaniesListResponseJson>

    /**
     * Uses the same companies endpoint with order=random fixed in the query string. It takes no
     * offset, so only location_id and limit are added, and each is dropped when null.
     */
    @GET("neighbours/companies?order=random")
    fun getNeighboursCompaniesListOrderByRandom(
        @Query("location_id") locationId: Int?,
        @Query("limit") limit: Int?
    ): Call<GetNeighboursCompaniesListResponseJson>

    /**
     * companyId is placed in the path, so 42 requests neighbours/companies/42.
     */
    @GET("neighbours/companies/{companyId}")
    fun getNeighboursCompanyDetail(@Path("companyId") companyId: Long): Call<GetNeighboursCompanyResponseJson>
}
