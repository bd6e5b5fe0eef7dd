/*
 * Asks the server to send an existing invitation again, by id, through the injected InviteApi. The
 * execute extension's three outcome lambdas become Success, Error or ConnectionFailed for the
 * optional callback.
 */
package com.mitanix.component_invite.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_invite.data.api.InviteApi
import org.koin.core.component.inject

class ResendInvitationUseCase : BaseSingleUseCase<ResendInvitationUseCase.Input, ResendInvitationUseCase.Result>() {

    data class Input(val invitationId: Long)

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    private val inviteApi: InviteApi by inject()

    /**
     * A null callback still sends the request, and the outcome is simply discarded. Error keeps
     * only user_message as the exception's message, so a null user_message yields an exception
     * without a message.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        inviteApi.resendInvitation(input.invitationId).execute(
            { callback?.invoke(Result.Success()) },
            { error: ApiError -> callback?.invoke(Result.Error(Exception(error.user_message))) },
            { callback?.invoke(Result.ConnectionFailed()) }
        )
    }
}
