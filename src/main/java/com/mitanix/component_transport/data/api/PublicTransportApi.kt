package com.mitanix.component_transport.data.api

import com.mitanix.component_transport.data.json.response.GetPublicTransportResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PublicTransportApi {

    /** The next departures from the stops near the building. */
    @GET("transports")
    fun getPublicTransports(@Query("limit") limit: Int?): Call<GetPublicTransportResponseJson>
}
