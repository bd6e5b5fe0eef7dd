package com.mitanix.component_poll.data.api

import com.mitanix.component_poll.data.json.request.CreatePollAnswerRequestJson
import com.mitanix.component_poll.data.json.response.CreatePollResponseJson
import com.mitanix.component_poll.data.json.response.GetPollsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PollApi {

    @GET("polls")
    fun getPolls(): Call<GetPollsResponseJson>

    /** Votes for the chosen answers; the response holds the poll with its updated counts. */
    @POST("polls/{pollId}/answers")
    fun createPollAnswer(
        @Path("pollId") pollId: Long,
        @Body request: CreatePollAnswerRequestJson
    ): Call<CreatePollResponseJson>
}
