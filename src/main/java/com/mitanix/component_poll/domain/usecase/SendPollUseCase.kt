/*
 * Runs a vote as a BaseSingleUseCase. The body builds the request from the input's answer ids and
 * runs it through the shared execute extension. It then maps the success, failure and
 * connection-failure lambdas to a Result for the optional callback.
 */
package com.mitanix.component_poll.domain.usecase

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.json.request.CreatePollAnswerRequestJson
import com.mitanix.component_poll.data.mapper.PollMapper
import com.mitanix.component_poll.domain.entity.Poll
import org.koin.core.component.inject

/**
 * Sends the chosen answers of a poll; a success carries the poll as the server holds it afterwards.
 */
class SendPollUseCase : BaseSingleUseCase<SendPollUseCase.Input, SendPollUseCase.Result>() {

    /**
     * answers holds answer ids and is sent unchanged, so an empty list or duplicates reach the
     * server as given.
     */
    data class Input(val pollId: Long, val answers: List<Long>)

    sealed class Result {
        data class Success(val updatedPoll: Poll) : Result()
        data class Error(val exception: Exception) : Result()
        object ConnectionFailed : Result()
    }

    private val api by inject<PollApi>()

    /**
     * A successful call with no body becomes an Error whose exception has no message. On failure,
     * the message is user_message, or the error field when user_message is null.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        api.createPollAnswer(input.pollId, CreatePollAnswerRequestJson(input.answers)).execute(
            onSuccess = { response ->
                callback?.invoke(
                    response.body()?.let { Result.Success(PollMapper.fromJson(it.poll)) }
                        ?: Result.Error(Exception())
                )
            },
            onFailure = { error -> callback?.invoke(Result.Error(Exception(error.user_message ?: error.error))) },
            onConnectionFailed = { callback?.invoke(Result.ConnectionFailed) }
        )
    }
}
