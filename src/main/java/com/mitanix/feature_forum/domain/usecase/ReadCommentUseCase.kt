/*
 * Marks the comments of one forum item as read on the server and reports the outcome to an
 * optional callback. Only MARKET, POST and NEWS items reach ForumCommentApi, which gets the type's
 * apiCode and the item id. The execute branches map to Success, Error or ConnectionFailed.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.domain.entity.ForumItemType
import org.koin.core.component.inject

class ReadCommentUseCase : BaseSingleUseCase<ReadCommentUseCase.Input, ReadCommentUseCase.Result>() {
    data class Input(val forumItemType: ForumItemType, val forumItemId: Long)

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    val api: ForumCommentApi by inject()

    /**
     * For any other ForumItemType no request is sent and onComplete is never invoked, so a caller
     * waiting on the callback gets nothing.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onComplete ->
        if (listOf(ForumItemType.MARKET, ForumItemType.POST, ForumItemType.NEWS)
                .contains(input.forumItemType)) {
            // The response body is ignored, so any successful response becomes a Success that
            // carries no data.
            api.markForumCommentsAsRead(
                                forumType = input.forumItemType.apiCode,
                                forumItemId = input.forumItemId
                )
                .execute(
                    onSuccess = { _ ->
                        onComplete?.invoke(Result.Success())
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

}
