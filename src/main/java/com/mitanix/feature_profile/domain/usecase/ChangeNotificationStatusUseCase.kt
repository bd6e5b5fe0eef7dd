/*
 * Sends one notification's enabled state for a user to ProfileApi and reports the outcome through
 * a callback. Input supplies both uuids and the flag. Body builds the request, and each of
 * execute's three branches (success, error, connection failure) produces one Result variant.
 */
package com.mitanix.feature_profile.domain.usecase

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.request.EnableNotificationRequestJson
import org.koin.core.component.inject

class ChangeNotificationStatusUseCase :
    BaseSingleUseCase<ChangeNotificationStatusUseCase.Input, ChangeNotificationStatusUseCase.Result>() {

    /**
     * Koin resolves this lazily on first access, so ProfileApi must be registered before body
     * first runs.
     */
    private val profileApi by inject<ProfileApi>()

    /**
     * Input's enabled flag goes into EnableNotificationRequestJson unchanged. Each execute outcome
     * maps to one Result, and a null callback drops the outcome.
     */
    override val body: Input.(callback: ((Result) -> Unit)?) -> Unit = { callback ->
        profileApi.enableNotificationPermissions(
            userUuid, notificationUuid, EnableNotificationRequestJson(this.enabled)
        ).execute(
            { callback?.invoke(Result.Success()) },
            { callback?.invoke(Result.Error(Exception(it.user_message))) },
            { callback?.invoke(Result.ConnectionFailed()) }
        )
    }

    data class Input(
        val userUuid: String,
        val notificationUuid: String,
        val enabled: Boolean
    )

    /**
     * Success and ConnectionFailed carry no data; Error wraps the server's user_message in an
     * Exception.
     */
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
    }
}
