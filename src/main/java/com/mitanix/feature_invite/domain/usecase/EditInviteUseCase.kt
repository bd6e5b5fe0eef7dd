/*
 * Saves changes to an existing invitation. It builds the same request body as creation, via
 * invitationRequestJson, sends it to InviteApi.editInvitation together with the invitation id, and
 * maps the response to Success, Error or ConnectionFailed. Its Input and Result types mirror those
 * of the create use case but are separate classes, so values of one cannot be passed to the other.
 */
package com.mitanix.feature_invite.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.domain.entity.Guest
import org.joda.time.DateTime
import org.koin.core.component.inject

/**
 * Saves the edited invitation [Input.id] with the given interval and guests.
 */
class EditInviteUseCase : BaseSingleUseCase<EditInviteUseCase.Input, EditInviteUseCase.Result>() {

    data class Input(
        val id: Long,
        val start: DateTime,
        val end: DateTime,
        val guestList: List<Guest>,
        val invitationSupportedLanguages: InvitationSupportedLanguages,
        val bypassReception: Boolean,
        val allowParking: Boolean,
        val selectedReceptionUuid: String?
    )

    /**
     * Only EN puts "en" in the request; DEFAULT leaves the language null.
     */
    enum class InvitationSupportedLanguages { EN, DEFAULT }

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * Resolved by Koin on first use, when the first request is built.
     */
    private val inviteApi: InviteApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        inviteApi.editInvitation(input.id, invitationRequestJson(
            input.start, input.end, input.guestList, input.invitationSupportedLanguages == InvitationSupportedLanguages.EN,
            input.bypassReception, input.allowParking, input.selectedReceptionUuid
        )).execute(
            { callback?.invoke(Result.Success()) },
            { error: ApiError -> callback?.invoke(Result.Error(Exception(error.user_message))) },
            { callback?.invoke(Result.ConnectionFailed()) }
        )
    }
}
