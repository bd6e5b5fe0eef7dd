/*
 * Asks the server to redeem the special offer with the given item id. Any successful response
 * counts as Success and its body is ignored; API errors carry the error's user_message, and
 * connection failures map to ConnectionFailed.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_forum.data.api.SpecialOfferApi
import org.koin.core.component.inject

class RedeemSpecialOfferUseCase : BaseSingleUseCase<RedeemSpecialOfferUseCase.Input, RedeemSpecialOfferUseCase.Result>() {

    data class Input(val itemId: Long)

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    private val api: SpecialOfferApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onComplete ->
        api.redeem(input.itemId).execute(
            { onComplete?.invoke(Result.Success()) },
            { error: ApiError -> onComplete?.invoke(Result.Error(Exception(error.user_message))) },
            { onComplete?.invoke(Result.ConnectionFailed()) }
        )
    }
}
