/*
 * Sends the stored push token and the signed-in user's id to the push API inside bgWork. A 403
 * failure leads to refreshApiToken, which trades the stored refresh token for a new API token. A
 * successful update is logged by TokenRegisteredLogger, and the caller's onResult is invoked only
 * from the refresh path.
 */
package com.mitanix.feature_dashboard.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.request.PushTokenJson
import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Token
import org.koin.core.component.inject

class UpdatePushTokenUseCase : BaseSingleUseCase<Void?, UpdatePushTokenUseCase.Result>() {

    /**
     * Dependencies are resolved lazily through Koin and read through the accessor functions below,
     * which the callback classes also use.
     */
    private val pushApiLazy: Lazy<PushApi> = inject()
    private val signedInUserRepositoryLazy: Lazy<SignedInUserRepository> = inject()
    private val appStateRepositoryLazy: Lazy<AppStateRepository> = inject()
    private val baseAuthApiLazy: Lazy<BaseAuthApi> = inject()

    /**
     * Only refreshApiToken produces these, and their payloads are always null.
     */
    sealed class Result {
        data class UpdateSuccess(val nothing: Void? = null) : Result()
        data class UpdateFailed(val nothing: Void? = null) : Result()
    }

    init {
        // Resolves the app state repository at construction instead of on the first run.
        appStateRepository() // pre fetch dependency
    }

    /**
     * The input is ignored. A failure other than 403, or a lost connection, reports nothing to
     * onResult.
     */
    override val body : (Void?, ((Result) -> Unit)?)  -> Unit = { _, onResult ->
        bgWork {
            // The app state is read once per run, and a missing user id or push token is sent as
            // an empty string.
            appStateRepository().appState.let { appSate ->
                    pushApi().updateToken(
                            applicationUid = appSate.applicationUid.toString(),
                            applicationToken = appSate.applicationToken.toString(),
                            request = PushTokenJson(
                                userUid = signedInUserRepository().signedUserUuid ?: "",
                                pushToken = appSate.pushToken?: ""
                        )
                    ).execute(
                        onSuccess = TokenRegisteredLogger(this@UpdatePushTokenUseCase),
                        onFailure = TokenUpdateFailureHandler(this@UpdatePushTokenUseCase, onResult),
                        onConnectionFailed = { TokenUpdateEmptyCallback() }
                    )
            }
        }
    }

    internal fun pushApi(): PushApi {
        return pushApiLazy.value
    }

    internal fun signedInUserRepository(): SignedInUserRepository {
        return signedInUserRepositoryLazy.value
    }

    internal fun appStateRepository(): AppStateRepository {
        return appStateRepositoryLazy.value
    }

    /**
     * Reports UpdateFailed at once if there is no stored refresh token or it is blank. Otherwise
     * it requests a new access token and, on success, saves it into a copy of the current app
     * state.
     */
    internal fun refreshApiToken(onResult: ((Result) -> Unit)?) {
        appStateRepository().appState.apiToken?.refreshToken?.let { refreshToken ->
            if (refreshToken.isNotBlank()) {
                RefreshTokenRequestJson(
                    client_id = BaseApp.instance.apiToken,
                    refresh_token = refreshToken
                ).let { json ->
                    bgWork {
                        // After a successful refresh the push token is not sent again.
                        // UpdateSuccess is reported even when the body is null and nothing was
                        // saved, and a non-403 failure or a lost connection reports nothing.
                        baseAuthApi.refreshAccessToken(json).execute(
                            onSuccess = {
                                it.body()?.let { refreshedToken ->
                                    appStateRepository().save(
                                        appStateRepository().appState.copy(
                                            apiToken = Token(
                                                accessToken = refreshedToken.access_token,
                                                refreshToken = refreshedToken.refresh_token,
                                                expires = refreshedToken.expires
                                            )
                                        )
                                    )
                                }
                                onResult?.invoke(Result.UpdateSuccess())
                            },
                            onFailure = {
                                if (it.code == 403) {
                                    onResult?.invoke(Result.UpdateFailed())
                                }
                            },
                            onConnectionFailed = { RefreshApiTokenEmptyCallback() }
                        )
                    }
                }
            } else {
                onResult?.invoke(Result.UpdateFailed())
            }
        } ?: run {
            onResult?.invoke(Result.UpdateFailed())
        }
    }

    /**
     * Only refreshApiToken reads this.
     */
    private val baseAuthApi: BaseAuthApi
        get() = baseAuthApiLazy.value
}
