/*
 * Asks the market API to mark one market as ended and reports the outcome to an optional callback
 * as a Result. The injected MarketApi call runs through execute, whose success, failure and
 * connection-failure branches each map to one Result variant. A non-null success body is turned
 * into a ForumItem by ForumItemMapper.fromMarketJson.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.json.response.MarkMarketAsEndedResponseJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.domain.entity.ForumItem
import org.koin.core.component.inject
import retrofit2.Response

class EndMarketUseCase : BaseSingleUseCase<EndMarketUseCase.Input, EndMarketUseCase.Result>() {
    /**
     * Koin's inject is lazy, so the API is looked up on the first run of body, not when the use
     * case is built.
     */
    private val api: MarketApi by inject()

    data class Input(val itemId: Long)

    sealed class Result {
        data class Success(val forumItem: ForumItem) : Result()
        // Carries no data; the nullable Nothing property is there only because a data class needs
        // at least one constructor property.
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    override val body: (
        input: Input,
        onComplete: ((Result) -> Unit)?
    ) -> Unit = { input, onComplete ->

        api.end(marketId = input.itemId)
            .execute(
                onSuccess = { response: Response<MarkMarketAsEndedResponseJson> ->
                    when {
                        // A null body produces Error here and the let below is then skipped, so
                        // each response yields at most one result; if onComplete is null, the
                        // result is dropped.
                        response.body() == null -> onComplete?.invoke(
                            Result.Error(
                                exception = Exception("body is null")
                            )
                        )
                    }
                    response.body()?.let { model: MarkMarketAsEndedResponseJson ->
                        onComplete?.invoke(
                                Result.Success(
                                        forumItem = ForumItemMapper.fromMarketJson(model.forum_market)
                                )
                        )
                    }
                },
                onFailure = { it: ApiError ->
                    onComplete?.invoke(
                        Result.Error(
                            exception = Exception(it.toString())
                        )
                    )
                },
                onConnectionFailed = {
                    onComplete?.invoke(Result.ConnectionFailed())
                }
            )
    }
}
