/*
 * Navigation actions the forum screens invoke to move between the list, the detail, create/edit,
 * sign-in, sign-up and a profile; an implementation performs them.
 */
package com.mitanix.feature_forum.ui

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.component_forum.domain.entity.ForumItemType

interface ForumNavigator {
    /**
     * extras is the navigation component's FragmentNavigator.Extras, which carry shared-element
     * views, and may be null.
     */
    fun actionFromForumListToForumDetail(
        forumItemType: ForumItemType,
        forumItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )
    fun actionFromForumListToCreateForumItem()
    fun actionFromForumListToSignIn()
    fun actionFromForumListToSignUp()
    fun actionFromCreateForumItemToForumList()
    fun actionFromForumDetailToForumList()
    fun actionFromForumDetailToEditForumItem(forumItemType: ForumItemType, forumItemId: Long)
    /**
     * The profile is passed as a JSON string rather than an object.
     */
    fun actionFromForumDetailToProfile(profileJson: String)
}
