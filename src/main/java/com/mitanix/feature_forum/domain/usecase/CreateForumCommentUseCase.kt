/*
 * Posts a comment on a forum item and reports the outcome as a Result through onComplete. The item
 * type goes out as its apiCode, alongside the id and the message wrapped as JSON content. A
 * returned comment is mapped to a ForumComment, API errors carry the error's user_message, and
 * connection failures become ConnectionFailed.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.data.mapper.ForumCommentMapper
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.component_forum.domain.entity.ForumItemType
import org.koin.core.component.inject

class CreateForumCommentUseCase : BaseSingleUseCase<CreateForumCommentUseCase.Input, CreateForumCommentUseCase.Result>() {

    data class Input(val forumItemType: ForumItemType, val forumItemId: Long, val message: String)

    sealed class Result {
        data class Success(val comment: ForumComment) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    private val api: ForumCommentApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onComplete ->
        api.createForumComment(input.forumItemType.apiCode, input.forumItemId, ForumCommentJson(content = input.message)).execute(
            { response ->
                val comment = response.body()?.comment
                // A successful response with no body, or a body without a comment, is reported as
                // Error rather than Success. If onComplete is null, every result is dropped.
                onComplete?.invoke(
                    if (comment != null) Result.Success(ForumCommentMapper.fromJson(comment))
                    else Result.Error(Exception("body is null"))
                )
            },
            { error: ApiError -> onComplete?.invoke(Result.Error(Exception(error.user_message))) },
            { onComplete?.invoke(Result.ConnectionFailed()) }
        )
    }
}
