/*
 * Posts one elevator destination call as a JSON request body; the response is typed Void, so no
 * body is read.
 */
package com.mitanix.component_elevators.data.api

import com.mitanix.component_elevators.data.json.request.CallElevatorDestinationRequestJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ElevatorApi {

    @POST("elevators/destination-calls")
    fun callDestination(@Body body: CallElevatorDestinationRequestJson): Call<Void>
}
