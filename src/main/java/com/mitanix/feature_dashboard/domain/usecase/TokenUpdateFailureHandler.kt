package com.mitanix.feature_dashboard.domain.usecase

import com.mitanix.base.domain.ApiError

/**
 * Hands onResult to refreshApiToken so the caller learns the refresh outcome instead of the
 * update's.
 */
internal class TokenUpdateFailureHandler(private val useCase: UpdatePushTokenUseCase, private val onResult: ((UpdatePushTokenUseCase.Result) -> Unit)?) : (ApiError) -> Unit {
    override fun invoke(apiError: ApiError) {
        // A forbidden response means the API token expired, so refresh it
        if (apiError.httpResponseCode == 403) {
            useCase.refreshApiToken(onResult)
        }
    }
}
