/*
 * Backs a forum list screen whose type comes from the "forumListType" argument. That same string
 * selects the named ForumListRepository and supplies the analytics context. Tapping a card sends a
 * CardTap event and navigates to that item's detail.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.ui.ForumNavigator
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ForumListViewModel(override val arguments: Bundle?) :
    BaseSwpListFragmentViewModel<ForumListRepository>() {

    val forumListType: ForumListType by lazy {
        // Throws when arguments or the key is missing, and valueOf throws on an unknown name.
        arguments?.getString("forumListType")?.let { ForumListType.valueOf(it) } ?: throw (Exception())
    }

    val singlePage: Boolean by lazy {
        // False when there are no arguments or the key is absent, since getBoolean defaults to
        // false.
        arguments?.getBoolean("singlePage") ?: false
    }

    private var forumItemCreated: Boolean? = arguments?.getBoolean("forumItemCreated")

    override val analyticsEventName = "ContentEvents"
    override val analyticsContext by lazy { forumListType.analyticsContext }
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val navigator by inject<ForumNavigator>()

    /**
     * The Koin qualifier is the raw argument string; the !! fails when it is missing.
     */
    override val listRepository by inject<ForumListRepository>(qualifier = named(arguments?.getString("forumListType")!!))

    fun onItemClick(forumListItem: ForumListItem, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        sendAnalytics(label = forumListItem.itemId?.toString(), action = "CardTap", context = analyticsContext)
        // Both itemType and itemId must be non-null, or the !! throws.
        navigator.actionFromForumListToForumDetail(forumListItem.itemType!!, forumListItem.itemId!!, listName, position, extras)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        forumItemCreated = false
    }
}
