package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.nav.DeepLink.getDeepLinkExtras
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem
import com.mitanix.feature_forum.domain.usecase.CreateForumCommentUseCase
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.ReadCommentUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import com.mitanix.feature_forum.ui.ForumNavigator
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.joda.time.DateTime
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

internal class ForumDetailViewModel(
    override val arguments: Bundle?

) : BaseSwpFragmentViewModel() {

    private val forumItemId by lazy {
        // A bundle value of 0 or less counts as absent, so the deep link extras are tried next. If
        // both are missing, the id is 0.
        arguments?.getLong("forumItemId")?.takeIf { it > 0L }
            ?: arguments?.getDeepLinkExtras()?.getLong("forumItemId")?.takeIf { it > 0L }
            ?: 0L
    }
    /**
     * valueOf throws IllegalArgumentException for a name that is not a constant. A missing value
     * defaults to NEWS.
     */
    private val forumItemType by lazy {
        (arguments?.getString("forumItemType")
            ?: arguments?.getDeepLinkExtras()?.getString("forumItemType"))
            ?.let { ForumItemType.valueOf(it) }
            ?: ForumItemType.NEWS
    }
    private val forumListType by lazy {
        when (forumItemType) {
            ForumItemType.MARKET -> ForumListType.MARKET
            ForumItemType.SPECIAL_OFFER -> ForumListType.SPECIAL_OFFER
            ForumItemType.POST -> ForumListType.POST
            ForumItemType.NEWS -> ForumListType.NEWS
        }
    }

    override val analyticsEventName = "ContentEvents"

    /**
     * Null when there is no upload map, and false when this id has no upload running.
     */
    val uploadPhotoInProgress = UploadForumItemImagesUtil.uploadInProgress.map { it?.containsKey(forumItemId) }

    private val navigator by inject<ForumNavigator>()
    private val appStateRepository by inject<AppStateRepository>()
    /**
     * parametersOf is positional. This repository takes type then id, while the comment repository
     * below takes id then type.
     */
    private val forumDetailRepository by inject<ForumDetailRepository> { parametersOf(forumItemType, forumItemId) }
    private val commentsRepository by inject<ForumCommentRepository> { parametersOf(forumItemId, forumItemType) }
    private val forumListRepository by inject<ForumListRepository>(
        qualifier = named(forumListType.toString())
    )
    /**
     * The all-forum list is updated too, so its counts match this item's own list.
     */
    private val allForumListRepository by inject<ForumListRepository>(
        qualifier = named(ForumListType.FORUM_ALL.name)
    )
    private val deleteForumItemUseCase by inject<DeleteForumItemUseCase>()
    private val redeemSpecialOfferUseCase by inject<RedeemSpecialOfferUseCase>()
    private val endMarketUseCase by inject<EndMarketUseCase>()
    private val createCommentUseCase by inject<CreateForumCommentUseCase>()
    private val readCommentUseCase by inject<ReadCommentUseCase>()

    val forumItem = forumDetailRepository.entity
    val forumContent = forumItem.map { mapForumContent(it) }
    private val forumItemFetching = forumDetailRepository.fetching
    val isEditable = forumItem.map { isOwnItemWithoutComments(it) }
    val marketEndedButtonVisible = forumItem.map { isOwnActiveMarket(it) }
    val redeemButtonVisible = forumItem.map { isRedeemButtonVisible(it) }
    val specialOfferIsRedeemed = forumItem.map { isSpecialOfferRedeemed(it) }
    val marketIsEnded = forumItem.map { isMarketEnded(it) }
    val specialOfferRedeemedCode = specialOfferIsRedeemed.map { getRedeemedCodeIfRedeemed(it) }
    val images = forumItem.map { resolveImages(it) }

    val showComments = forumItem.map { isNotSpecialOffer(it) }
    val webVisible = forumItem.map { hasUrl(it) }
    val callVisible = forumItem.map { hasPhone(it) }
    val emailVisible = forumItem.map { hasEmail(it) }
    val facebookVisible = forumItem.map { hasFacebook(it) }
    val categoryStringId = forumItem.map { categoryStringIdOf(it) }

    /**
     * Stays unset until a source emits. It becomes true only when comments apply and fetching is
     * exactly false, so a null fetching state hides it.
     */
    val createCommentVisible = MediatorLiveData<Boolean>().apply {
        addSource(forumItemFetching) { combineCreateVisibleOnFetching(this, it) }
        addSource(showComments) { combineCreateVisibleOnShowComments(this, it) }
    }

    val commentsFetching = commentsRepository.fetching
    val commentsMoreFetching = commentsRepository.moreFetching
    val commentsAllFetched = commentsRepository.allFetched
    val commentsList = commentsRepository.list.map { buildCommentsList(it) }
    private var firstCommentShown = false
    val showFirstComment = commentsList.map { shouldShowFirstComment(it) }

    // Ids of comments added locally that the server has not confirmed yet
    private val localCommentIds = mutableListOf<Long>()

    private val commentsObserver = Observer<List<ForumComment>?> { onCommentsLoaded(it) }

    init {
        // Only the first detail fetch and these three actions block the screen. Commenting and
        // marking comments read do not.
        setBlockingProgressLiveData(
            forumDetailRepository.fetchingFirstTime,
            redeemSpecialOfferUseCase.inProgress,
            deleteForumItemUseCase.inProgress,
            endMarketUseCase.inProgress
        )

        // This observer fires on every list change, including the local saves in createComment and
        // replaceComment, so each of those also sends a read-comment request.
        commentsRepository.list.observeForever(commentsObserver)
    }

    override fun onCleared() {
        commentsRepository.list.removeObserver(commentsObserver)
        super.onCleared()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The item refreshes once per creation. Comments refresh on every resume.
        forumDetailRepository.autoRefresh()

        sendAnalytics(
            label = forumItemId.toString(),
            action = "DetailView",
            context = when (forumItemType) {
                ForumItemType.MARKET -> "market"
                ForumItemType.POST -> "post"
                ForumItemType.NEWS -> "news"
                ForumItemType.SPECIAL_OFFER -> "offer"
            }
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        commentsRepository.autoRefresh()
    }

    fun onClickEditForumItem() {
        // Editing and the actions below do nothing until the item has loaded.
        if (forumItem.value != null) {
            navigator.actionFromForumDetailToEditForumItem(forumItemType, forumItemId)
        }
    }

    fun onClickDeleteForumItem() {
        forumItem.value?.let {
            deleteForumItemUseCase.launch(DeleteForumItemUseCase.Input(forumItemType, forumItemId)) { result ->
                when (result) {
                    is DeleteForumItemUseCase.Result.Success -> {
                        navigator.actionFromForumDetailToForumList()
                    }
                    is DeleteForumItemUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is DeleteForumItemUseCase.Result.Error -> {
                        showSnack(result.exception.message ?: "error")
                    }
                }
            }
        }
    }

    fun onClickEndMarket() {
        forumItem.value?.let {
            endMarketUseCase.launch(EndMarketUseCase.Input(forumItemId)) { result ->
                when (result) {
                    is EndMarketUseCase.Result.Success -> {
                        // The returned item is stored directly, with no refetch. Redeeming below
                        // refetches instead.
                        forumDetailRepository.save(result.forumItem)
                    }
                    is EndMarketUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is EndMarketUseCase.Result.Error -> {
                        showSnack(result.exception.message ?: "error")
                    }
                }
            }
        }
    }

    fun onClickRedeemSpecialOffer() {
        forumItem.value?.let {
            redeemSpecialOfferUseCase.launch(RedeemSpecialOfferUseCase.Input(forumItemId)) { result ->
                when (result) {
                    is RedeemSpecialOfferUseCase.Result.Success -> {
                        forumDetailRepository.autoFetch()
                    }
                    is RedeemSpecialOfferUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is RedeemSpecialOfferUseCase.Result.Error -> {
                        showSnack(result.exception.message ?: "error")
                    }
                }
            }
        }
    }

    fun getMoreComments() {
        commentsRepository.autoFetchMore()
    }

    /**
     * The comment is shown at index 0 before the server answers, and only if comments have already
     * loaded. Its id is recorded so the list marks it as local. If the request fails, the
     * placeholder and its id stay.
     */
    fun createComment(message: String) {
        val localComment = createLocalComment(message)
        val commentsList = commentsRepository.list.value
        if (commentsList != null) {
            val newCommentsList: MutableList<ForumComment> = mutableListOf(localComment)
            newCommentsList.addAll(commentsList)
            localCommentIds.add(localComment.id)
            commentsRepository.save(newCommentsList)
        }

        // Re-arms showFirstComment so the next non-empty comment list emits true again.
        firstCommentShown = false

        if (forumItem.value != null) {
            createCommentUseCase.launch(CreateForumCommentUseCase.Input(forumItemType, forumItemId, message)) { result ->
                when (result) {
                    is CreateForumCommentUseCase.Result.Success -> {
                        replaceComment(result.comment, localComment)
                    }
                    is CreateForumCommentUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_connectionError)
                    }
                    is CreateForumCommentUseCase.Result.Error -> {
                        // Unlike the other handlers, an error with no message shows nothing here.
                        result.exception.message?.let { showSnack(it) }
                    }
                }
            }
        }
    }

    fun openAuthorProfile(author: User?) {
        if (author != null && author.id > 0) {
            // Only authors with a positive id open a profile. The user is passed as Moshi JSON.
            val userString = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(User::class.java).toJson(author)
            navigator.actionFromForumDetailToProfile(userString)
        }
    }
    /**
     * Zeroes the unread count in the detail entity and in the matching entry of both the typed
     * list and the all-forum list. Entries match on both id and type.
     */
    private fun refreshForumItem() {
        val forumEntityCurrentValue = forumDetailRepository.entity.value
        if (forumEntityCurrentValue != null) {
            forumDetailRepository.save(forumEntityCurrentValue.copy(commentsNew = 0))
            val forumListCurrentValue = forumListRepository.list.value
            if (forumListCurrentValue != null) {
                val forumListItem =
                    forumListCurrentValue.firstOrNull {
                        it.itemId == forumEntityCurrentValue.itemId && it.itemType == forumEntityCurrentValue.itemType
                    }
                if (forumListItem != null && forumListItem.forumItem != null) {
                    forumListItem.forumItem = forumListItem.forumItem!!.copy(commentsNew = 0)
                    forumListRepository.edit(forumListItem)
                }
            }

            val allForumListCurrentValue = allForumListRepository.list.value
            if (allForumListCurrentValue != null) {
                val forumListItem =
                    allForumListCurrentValue.firstOrNull {
                        it.itemId == forumEntityCurrentValue.itemId && it.itemType == forumEntityCurrentValue.itemType
                    }
                if (forumListItem != null && forumListItem.forumItem != null) {
                    forumListItem.forumItem = forumListItem.forumItem!!.copy(commentsNew = 0)
                    allForumListRepository.edit(forumListItem)
                }
            }
        }
    }
    private fun replaceComment(newComment: ForumComment, localComment: ForumComment) {
        val currentCommentsList = commentsRepository.list.value
        if (currentCommentsList != null) {
            val newCommentsList = ArrayList(currentCommentsList)
            // The placeholder may be gone if the list was refreshed or never held it; then
            // nothing is replaced.
            val localCommentIndex =
                newCommentsList.indexOfFirst { it.id == localComment.id }
            localCommentIds.remove(localComment.id)
            if (localCommentIndex >= 0) {
                newCommentsList[localCommentIndex] = newComment
                commentsRepository.save(newCommentsList)
            }
        }

        val forumEntityCurrentValue = forumDetailRepository.entity.value

        if (forumEntityCurrentValue != null) {
            // A null total counts as 0, so null becomes 1 and 4 becomes 5. The same value goes to
            // the detail entity and both lists, so all three agree.
            val commentTotalIncreased = (forumEntityCurrentValue.commentsTotal ?: 0) + 1
            forumDetailRepository.save(
                forumEntityCurrentValue.copy(commentsTotal = commentTotalIncreased)
            )

            val forumListCurrentValue = forumListRepository.list.value

            if (forumListCurrentValue != null) {
                val forumListItem =
                    forumListCurrentValue.firstOrNull {
                        it.itemId == forumEntityCurrentValue.itemId &&
                                it.itemType == forumEntityCurrentValue.itemType
                    }
                if (forumListItem != null && forumListItem.forumItem != null) {
                    forumListItem.forumItem = forumListItem.forumItem!!.copy(commentsTotal = commentTotalIncreased)
                    forumListRepository.edit(forumListItem)
                }
            }

            val allForumListCurrentValue = allForumListRepository.list.value

            if (allForumListCurrentValue != null) {
                val forumListItem =
                    allForumListCurrentValue.firstOrNull {
                        it.itemId == forumEntityCurrentValue.itemId &&
                                it.itemType == forumEntityCurrentValue.itemType
                    }
                if (forumListItem != null && forumListItem.forumItem != null) {
                    forumListItem.forumItem = forumListItem.forumItem!!.copy(commentsTotal = commentTotalIncreased)
                    allForumListRepository.edit(forumListItem)
                }
            }
        }
    }

    private fun createLocalComment(message: String): ForumComment {
        // The id is the current time in milliseconds, and replaceComment uses it to find this
        // placeholder.
        return ForumComment(
            System.currentTimeMillis(),
            message,
            DateTime.now(),
            null,
            false,
            true
        )
    }

    private fun combineCreateVisibleOnFetching(
        data: MediatorLiveData<Boolean>,
        fetching: Boolean
    ) {
        // Reads the other source's current value, because a MediatorLiveData callback only gets
        // the value that changed.
        data.value = showComments.value == true && !fetching
    }

    private fun combineCreateVisibleOnShowComments(
        data: MediatorLiveData<Boolean>,
        showComments: Boolean
    ) {
        data.value = showComments && forumItemFetching.value == false
    }

    private fun mapForumContent(entity: ForumItem?): Spanned? {
        val text = entity?.text ?: return null

        // Only special offers and news are parsed as markdown. Other types are shown as plain
        // text.
        return if (listOf(ForumItemType.SPECIAL_OFFER, ForumItemType.NEWS).contains(entity.itemType)) {
            markdown.toMarkdown(text)
        } else {
            SpannedString(text)
        }
    }


    private fun isNotSpecialOffer(entity: ForumItem?): Boolean {
        return entity != null && entity.itemType != ForumItemType.SPECIAL_OFFER
    }

    private fun hasUrl(entity: ForumItem?): Boolean {
        return entity?.url?.isNotEmpty() == true
    }

    private fun hasPhone(entity: ForumItem?): Boolean {
        return entity?.phone?.isNotEmpty() == true
    }

    private fun hasEmail(entity: ForumItem?): Boolean {
        return entity?.email?.isNotEmpty() == true
    }

    private fun hasFacebook(entity: ForumItem?): Boolean {
        return entity?.facebook?.isNotEmpty() == true
    }

    private fun categoryStringIdOf(entity: ForumItem?): Int? {
        return when (entity?.itemType) {
            null -> null
            ForumItemType.MARKET -> R.string.forum_label_market
            ForumItemType.POST -> R.string.forum_label_post
            ForumItemType.NEWS -> R.string.forum_label_news
            ForumItemType.SPECIAL_OFFER -> R.string.forum_label_specialOffers
        }
    }

    private fun resolveImages(item: ForumItem?): List<Image>? {
        // If the item has an images list, even an empty one, its non-null images are used. Only
        // when there is no item or no list do the in-progress uploads for this id appear.
        return item?.images?.mapNotNull { it.image } ?:
                UploadForumItemImagesUtil.getUploadingImagesByItemId(item?.itemId)
    }

    private fun isRedeemButtonVisible(entity: ForumItem?): Boolean? {
        return when (entity?.itemType) {
            null -> null
            // Needs isUsed to be exactly false and a non-blank code. A null isUsed hides the
            // button.
            ForumItemType.SPECIAL_OFFER -> entity.isUsed == false && !entity.redeemedCode.isNullOrBlank()
            ForumItemType.MARKET -> false
            ForumItemType.POST -> false
            ForumItemType.NEWS -> false
        }
    }

    private fun isOwnItemWithoutComments(entity: ForumItem?): Boolean {
        // A null entity or a null total makes this false, because null never equals 0.
        return entity?.author?.id == appStateRepository.appState.signedInUserId &&
                entity?.commentsTotal == 0
    }

    private fun isOwnActiveMarket(entity: ForumItem?): Boolean {
        return entity != null &&
                entity.itemType == ForumItemType.MARKET &&
                entity.author?.id == appStateRepository.appState.signedInUserId &&
                entity.isEnded == false
    }

    /**
     * Null rather than false for other types, so observers can tell a non-offer apart from an
     * unredeemed offer.
     */
    private fun isSpecialOfferRedeemed(entity: ForumItem?): Boolean? {
        return when (entity?.itemType) {
            null -> null
            ForumItemType.SPECIAL_OFFER -> entity.isUsed
            ForumItemType.MARKET -> null
            ForumItemType.POST -> null
            ForumItemType.NEWS -> null
        }
    }

    private fun isMarketEnded(entity: ForumItem?): Boolean {
        return entity?.itemType == ForumItemType.MARKET && entity.isEnded == true
    }

    private fun getRedeemedCodeIfRedeemed(redeemed: Boolean?): String? {
        // Reads the current item at emission time, and gives the code only when redeemed is
        // exactly true.
        return forumItem.value?.redeemedCode.takeIf { redeemed == true }
    }

    // Inserts a date header between comments of different days and after the last comment
    private fun buildCommentsList(list: List<ForumComment>?): ArrayList<ForumCommentListItem> {
        val newList = ArrayList<ForumCommentListItem>()

        if (list != null) {
            var lastCommentDate: DateTime? = null
            var lastComment: ForumComment? = null

            for (comment in list) {
                val commentDate = comment.date ?: DateTime.now()

                if (lastCommentDate == null) {
                    lastCommentDate = commentDate
                }

                if (lastComment == null) {
                    lastComment = comment
                }

                if (!lastCommentDate!!.isAtTheSameDay(commentDate)) {
                    newList += ForumCommentListItem(
                        dateTime = lastComment!!.date
                    )
                }

                newList += ForumCommentListItem(
                    comment = comment,
                    isLocalComment = localCommentIds.contains(comment.id)
                )

                if (list.last() == comment && newList.last().dateTime == null) {
                    newList += ForumCommentListItem(
                        dateTime = comment.date
                    )
                }

                lastCommentDate = commentDate
                lastComment = comment
            }
        }

        return newList
    }
    private fun onCommentsLoaded(list: List<ForumComment>?) {
        // A null or empty list sends no read request.
        if (list.isNullOrEmpty()) return

        readCommentUseCase.launch(ReadCommentUseCase.Input(forumItemType, forumItemId)) {
            when (it) {
                is ReadCommentUseCase.Result.Success -> {
                    refreshForumItem()
                }
                is ReadCommentUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
                is ReadCommentUseCase.Result.Error -> {
                    showSnack(it.exception.message ?: "error")
                }
            }
        }
    }

    /**
     * The flag is set inside the map, so only the first non-empty list after a reset yields true.
     */
    private fun shouldShowFirstComment(list: ArrayList<ForumCommentListItem>?) = if (!firstCommentShown && !list.isNullOrEmpty()) {
        firstCommentShown = true
        true
    } else {
        false
    }
}
