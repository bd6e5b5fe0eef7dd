/*
 * Wraps a ForumItem as a forum list entry and builds its subtitle from that item's own subtitle
 * plus a localized comment count.
 */
package com.mitanix.component_forum.domain.entity

import android.content.Context
import com.mitanix.baseapp.R

data class ForumListItem(
    var id: Long? = 0,
    var listType: ForumListType? = null,
    var itemType: ForumItemType? = null,
    var itemId: Long? = null,
    var forumItem: ForumItem? = null
){
    /**
     * SPECIAL_OFFER gets no comment label, and a null or any other item type yields an empty
     * string.
     */
    fun getSubtitle(context: Context) = when(itemType){
            ForumItemType.MARKET, ForumItemType.POST, ForumItemType.NEWS -> baseSubtitle(this) + " | " + commentsLabel(context, this)

            ForumItemType.SPECIAL_OFFER -> baseSubtitle(this)

            else -> ""
        }

    private fun commentsLabel(context: Context, item: ForumListItem) = buildString {
        append(context.getString(R.string.forum_label_comments, item.forumItem?.commentsTotal ?: 0))

        if ((item.forumItem?.commentsNew ?: 0) > 0){
            append(" ")
            append(context.getString(R.string.forum_label_newcomments, item.forumItem?.commentsNew))
        }
    }

    /**
     * The !! throws when forumItem is null, so every subtitled entry needs one.
     */
    private fun baseSubtitle(item: ForumListItem) =
        item.forumItem!!.getSubtitleWithoutComments()
}
