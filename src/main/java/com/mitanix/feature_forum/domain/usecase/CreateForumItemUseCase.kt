/*
 * The when checks run in order: a blank title wins over a blank description, so input with both
 * blank yields EmptyTitle. Both item types then go through send, which maps the body, starts any
 * image upload, refreshes the lists and only then reports Success. Only MARKET and POST reach the
 * API; any other type ends as Error.
 */
package com.mitanix.feature_forum.domain.usecase

import androidx.work.WorkManager
import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.request.EditForumMarketRequestJson
import com.mitanix.component_forum.data.json.request.EditForumPostRequestJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import retrofit2.Call

/**
 * Checks the title and the description, creates a post or a market item, then uploads its photos
 * and refreshes its list and the combined one.
 */
class CreateForumItemUseCase : BaseSingleUseCase<CreateForumItemUseCase.Input, CreateForumItemUseCase.Result>() {

    /**
     * A null or empty images list means no upload is started.
     */
    data class Input(val type: ForumItemType, val title: String, val description: String, val images: List<Image>?)

    sealed class Result {
        data class Success(val forumItem: ForumItem) : Result()
        data class EmptyTitle(val nothing: Nothing? = null) : Result()
        data class EmptyDescription(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    private val marketApi: MarketApi by inject()
    private val postApi: PostApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onComplete ->
        when {
            // isBlank treats whitespace-only text like "   " as empty, so no request is sent.
            input.title.isBlank() -> onComplete?.invoke(Result.EmptyTitle())
            input.description.isBlank() -> onComplete?.invoke(Result.EmptyDescription())
            // Id 0 is sent because the item does not exist yet; the server's reply supplies the
            // real one.
            input.type == ForumItemType.MARKET -> marketApi.create(
                EditForumMarketRequestJson(MarketJson(0, name = input.title, content = input.description))
            ).send(input, onComplete) { ForumItemMapper.fromMarketJson(it.forum_market) }
            input.type == ForumItemType.POST -> postApi.create(
                EditForumPostRequestJson(PostJson(0, name = input.title, content = input.description))
            ).send(input, onComplete) { ForumItemMapper.fromPostJson(it.forum_post) }
            else -> onComplete?.invoke(Result.Error(Exception("unknown type")))
        }
    }

    /**
     * Shared by both item types; map turns the typed response body into a ForumItem.
     */
    private fun <T> Call<T>.send(input: Input, onComplete: ((Result) -> Unit)?, map: (T) -> ForumItem) = execute(
        { response ->
            val item = response.body()?.let(map)
            // A missing body ends here as Error, with no upload and no list refresh.
            if (item == null) {
                onComplete?.invoke(Result.Error(Exception("body is null")))
                return@execute
            }
            input.images?.takeIf { it.isNotEmpty() }?.let {
                // itemId!! throws if the mapped item has no id, and then neither refresh nor
                // Success follows.
                UploadForumItemImagesUtil.upload(get<WorkManager>(), item.itemId!!, input.type, it)
            }
            // The qualifier selects the repository by list name: MARKET for market items,
            // otherwise POST, which is the only other type reaching send. The combined FORUM_ALL
            // list is refreshed next.
            get<ForumListRepository>(named(if (input.type == ForumItemType.MARKET) ForumListType.MARKET.name else ForumListType.POST.name)).autoFetch()
            get<ForumListRepository>(named(ForumListType.FORUM_ALL.name)).autoFetch()
            onComplete?.invoke(Result.Success(item))
        },
        { error: ApiError -> onComplete?.invoke(Result.Error(Exception(error.user_message))) },
        { onComplete?.invoke(Result.ConnectionFailed()) }
    )
}
