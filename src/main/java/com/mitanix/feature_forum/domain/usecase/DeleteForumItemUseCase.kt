/*
 * Deletes a forum post or market item through the matching API and reports the outcome to an
 * optional callback as one of three Result cases. The body branches on the item type. After a
 * successful delete it asks the type's own list repository and the combined forum list to
 * autoFetch, resolving both by Koin qualifier name, then sends a success analytics event. Failures
 * and connection failures send an error event tagged with the item id and a section label instead.
 */
package com.mitanix.feature_forum.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DeleteForumItemUseCase : BaseSwpSingleUseCase<DeleteForumItemUseCase.Input, DeleteForumItemUseCase.Result>() {
    /* inputs and outputs */

    data class Input(val type: ForumItemType, val itemId: Long)

    /**
     * Success and ConnectionFailed carry no data. Error wraps either the failure's toString text
     * or the message "unknown type".
     */
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * onResult may be null; analytics events are still sent in every branch, but no caller is told
     * the outcome.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        when (input.type) {
            ForumItemType.POST -> {
                // Both repositories are asked to refetch before onResult fires, so a caller
                // reacting to Success runs after those refreshes have been requested.
                postApi.delete(input.itemId).execute(
                    onSuccess = {
                        // Refresh the post list and the combined forum list after deletion
                        val postForumListRepository: ForumListRepository by inject(named(ForumListType.POST.name))
                        val forumAllForumListRepository: ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
                        postForumListRepository.autoFetch()
                        forumAllForumListRepository.autoFetch()
                        sendAnalytics(ActionResultType.SUCCESS, input.itemId.toString(), "post")
                        onResult?.invoke(DeleteForumItemUseCase.Result.Success())
                    },
                    onFailure = { error ->
                        sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString(), "post")
                        onResult?.invoke(Result.Error(Exception(error.toString())))
                    },
                    onConnectionFailed = { error ->
                        sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString(), "post")
                        onResult?.invoke(Result.ConnectionFailed())
                    }
                )
            }
            ForumItemType.MARKET -> {
                // Same flow as the post branch, but it refreshes the market list instead of the
                // post list and uses the label "market".
                marketApi.delete(input.itemId).execute(
                    onSuccess = {
                        // Refresh the market list and the combined forum list after deletion
                        val marketForumListRepository: ForumListRepository by inject(named(ForumListType.MARKET.name))
                        marketForumListRepository.autoFetch()
                        val forumAllForumListRepository: ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
                        forumAllForumListRepository.autoFetch()
                        sendAnalytics(ActionResultType.SUCCESS, input.itemId.toString(), "market")
                        onResult?.invoke(DeleteForumItemUseCase.Result.Success())
                    },
                    onFailure = { error ->
                        sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString(), "market")
                        onResult?.invoke(Result.Error(Exception(error.toString())))
                    },
                    onConnectionFailed = { error ->
                        sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString(), "market")
                        onResult?.invoke(Result.ConnectionFailed())
                    }
                )
            }
            else -> {
                // Any other ForumItemType makes no network call, yet it still records an
                // ERROR_NETWORK event labelled "forum" and returns Error.
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.itemId.toString(), "forum")
                onResult?.invoke(Result.Error(Exception("unknown type")))
            }
        }
    }

    /* implementation */

    override val analyticsEventName: String
        get() = "ContentEvents"

    /**
     * Nothing here reassigns this name, so market deletions are also reported under
     * "DeleteForumPost".
     */
    override var analyticsActionName: String? = "DeleteForumPost"

    /**
     * Koin injects both APIs lazily, so each is first resolved when a delete of its type runs.
     */
    private val marketApi: MarketApi by inject()
    private val postApi: PostApi by inject()

}
