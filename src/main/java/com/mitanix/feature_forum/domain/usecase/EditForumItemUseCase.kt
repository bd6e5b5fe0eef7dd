/*
 * Validates and submits an edit of a forum item, either a market listing or a post, and reports
 * the outcome through a Result callback. The body first rejects a blank title or description. It
 * then builds a JSON list of image references from the input images and sends an edit request
 * through the API that matches the item type. When a response body arrives, it maps the returned
 * item, hands the input images to the upload helper with WorkManager, asks the type's list
 * repository and the all-items repository to auto-fetch, and records analytics. The APIs and
 * WorkManager are resolved lazily through Koin, so none is obtained until a request needs it.
 */
package com.mitanix.feature_forum.domain.usecase

import androidx.work.WorkManager
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.request.EditForumMarketRequestJson
import com.mitanix.component_forum.data.json.request.EditForumPostRequestJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Subclass of BaseSwpSingleUseCase, which supplies the Input and Result types that body works
 * with.
 */
internal class EditForumItemUseCase : BaseSwpSingleUseCase<
    EditForumItemUseCase.Input,
    EditForumItemUseCase.Result
    >() {

    // A null images list means no image references are sent and the upload step is skipped after a
    // successful response.
    data class Input(
        val itemId: Long,
        val type: ForumItemType,
        val title: String,
        val description: String,
        val images: List<Image>?,
    )

    // Each branch of body reports at most one of these outcomes, and only when a callback was
    // supplied.
    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class EmptyTitle(val nothing: Nothing? = null) : Result()
        data class EmptyDescription(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        /**
         * Carries a message built from the network error, or the fixed texts "body is null" or
         * "unknown type".
         */
        data class Error(val exception: Exception) : Result()
    }

    // onResult is nullable, so every result is delivered with a safe call and is dropped when no
    // callback is given.
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        when {
            // The title is checked before the description, so when both are blank only EmptyTitle
            // is reported. Both checks log ERROR_INVALID_FORM with the item id as a string and
            // make no request.
            input.title.isBlank() -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM, input.itemId.toString())
                onResult?.invoke(Result.EmptyTitle())
            }
            input.description.isBlank() -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM, input.itemId.toString())
                onResult?.invoke(Result.EmptyDescription())
            }
            else -> {
                val imageList = mutableListOf<ImageJson>()

                // Only images that have both a non-null url and a non-null id become references.
                // For example, (url a, id 5), (url null, id 6) and (url b, id null) yield just
                // ImageJson(5).
                input.images?.filter { image -> image.url != null }?.forEach { image ->
                    image.id?.let { id ->
                        imageList.add(ImageJson(id.toLong()))
                    }
                }

                when (input.type) {
                    ForumItemType.MARKET -> {
                        // The item being edited is identified by input.itemId, which is passed
                        // separately to edit. The id inside the request body is set to 0.
                        val request = EditForumMarketRequestJson(
                            forum_market = MarketJson(
                                id = 0,
                                name = input.title,
                                content = input.description,
                                images = imageList,
                            )
                        )
                        // The success callback checks the body twice: a non-null body runs the
                        // success path, and a null body reports Error("body is null") instead.
                        getMarketApi()
                            .edit(input.itemId, request)
                            .execute(onSuccess = {
                                it.body()?.let { json ->
                                    val market =
                                        ForumItemMapper.fromMarketJson(json.forum_market)

                                    // Upload images
                                    input.images?.let { images ->
                                        UploadForumItemImagesUtil.upload(
                                            workManager = getWorkManager(),
                                            forumItemId = market.itemId!!,
                                            forumItemType = market.itemType!!,
                                            images = images
                                        )
                                    }

                                    // Repositories are looked up by the name of their
                                    // ForumListType. The market list is refreshed only when the
                                    // mapped item reports the MARKET type, and the all-items list
                                    // is refreshed in every case.
                                    if (market.itemType == ForumItemType.MARKET) {
                                        // This by inject delegate resolves the repository on first
                                        // access, which is the autoFetch call on the next line.
                                        val marketRepository: ForumListRepository by inject(named(ForumListType.MARKET.name))
                                        marketRepository.autoFetch()
                                    }
                                    val allRepository: ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
                                    allRepository.autoFetch()

                                    // Success analytics use the id from the server response, while
                                    // failure analytics use the id from the input.
                                    sendAnalytics(
                                        actionResultType = ActionResultType.SUCCESS,
                                        itemId = market.itemId?.toString(),
                                        actionContextName = "market"
                                    )
                                    onResult?.invoke(Result.Success())
                                }

                                if (it.body() == null) {
                                    // Runs only when the success path above was skipped, so
                                    // exactly one result is sent per response.
                                    onResult?.invoke(Result.Error(Exception("body is null")))
                                }
                            }, onFailure = { error ->
                                sendAnalytics(
                                    actionResultType = ActionResultType.ERROR_NETWORK,
                                    itemId = input.itemId.toString(),
                                    actionContextName = "market"
                                )
                                onResult?.invoke(Result.Error(Exception(error.toString())))
                            }, onConnectionFailed = {
                                onResult?.invoke(Result.ConnectionFailed())
                            })
                    }
                    // Mirrors the market branch, using the post API, the post mapper and the POST
                    // list repository.
                    ForumItemType.POST -> {
                        val request = EditForumPostRequestJson(
                            forum_post = PostJson(
                                id = 0,
                                name = input.title,
                                content = input.description,
                                images = imageList,
                            )
                        )
                        // Uses the same response handling as the market branch, logged under the
                        // "post" context.
                        getPostApi()
                            .edit(input.itemId, request)
                            .execute(onSuccess = {
                                it.body()?.let { json ->
                                    val post =
                                        ForumItemMapper.fromPostJson(json.forum_post)

                                    // Upload images
                                    input.images?.let { images ->
                                        UploadForumItemImagesUtil.upload(
                                            workManager = getWorkManager(),
                                            forumItemId = post.itemId!!,
                                            forumItemType = post.itemType!!,
                                            images = images
                                        )
                                    }

                                    if (post.itemType == ForumItemType.POST) {
                                        val postRepository: ForumListRepository by inject(named(ForumListType.POST.name))
                                        postRepository.autoFetch()
                                    }
                                    val allRepository: ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
                                    allRepository.autoFetch()

                                    sendAnalytics(
                                        actionResultType = ActionResultType.SUCCESS,
                                        itemId = post.itemId?.toString(),
                                        actionContextName = "post"
                                    )
                                    onResult?.invoke(Result.Success())
                                }

                                if (it.body() == null) {
                                    onResult?.invoke(Result.Error(Exception("body is null")))
                                }
                            }, onFailure = { error ->
                                sendAnalytics(
                                    actionResultType = ActionResultType.ERROR_NETWORK,
                                    itemId = input.itemId.toString(),
                                    actionContextName = "post"
                                )
                                onResult?.invoke(Result.Error(Exception(error.toString())))
                            }, onConnectionFailed = {
                                onResult?.invoke(Result.ConnectionFailed())
                            })
                    }
                    else -> {
                        // Any other item type ends here with Error("unknown type") and makes no
                        // network call.
                        sendAnalytics(
                            actionResultType = ActionResultType.ERROR_NETWORK,
                            itemId = input.itemId.toString(),
                            actionContextName = "forum"
                        )
                        onResult?.invoke(Result.Error(Exception("unknown type")))
                    }
                }
            }
        }
    }

    // Event name under which this use case's actions are logged.
    override val analyticsEventName: String =
        "ContentEvents"

    // Declared as var, so the action name can be reassigned after construction.
    override var analyticsActionName: String? =
        "EditForumPost"

    // Koin's lazy inject defers resolving each dependency until its getter first reads value.
    private val marketApiLazy: Lazy<MarketApi> =
        inject()

    private val postApiLazy: Lazy<PostApi> =
        inject()

    private val workManagerLazy: Lazy<WorkManager> =
        inject()

    /**
     * Injected
     */
    private fun getMarketApi(): MarketApi {
        return marketApiLazy.value
    }

    private fun getPostApi(): PostApi {
        return postApiLazy.value
    }

    // WorkManager is needed only when a successful response arrives with a non-null image list to
    // upload.
    private fun getWorkManager(): WorkManager {
        return workManagerLazy.value
    }
}
