/*
 * Shows a forum thread as one list in which each row is either a comment or a date separator.
 * Comment rows use one of two layouts, chosen by whether the comment is the user's own. Layout
 * resource ids double as view types, so getItemViewType, onCreateViewHolder and onBindViewHolder
 * all branch on the same values. Assigning a new data list triggers a diffed update instead of a
 * full refresh.
 */
package com.mitanix.feature_forum.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffUtilAdapter
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem
import com.mitanix.feature_forum.ui.adapter.viewholder.ForumDateCommentViewHolder
import com.mitanix.feature_forum.ui.adapter.viewholder.ForumOtherCommentViewHolder
import kotlin.properties.Delegates

class ForumCommentAdapter(
    private val clickOnAuthor: (ForumComment) -> Unit,
    private val clickOnRetrySending: (ForumComment) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BaseDiffUtilAdapter {

    /**
     * Two rows count as the same item when both carry an equal non-null comment or both carry an
     * equal non-null dateTime. A row with neither set never matches anything, so it is always
     * treated as removed and re-inserted.
     */
    var data: List<ForumCommentListItem> by Delegates.observable(listOf()) { _, old, new ->
        autoNotify(old, new) { o, n ->
            (o.comment != null && o.comment == n.comment) || (o.dateTime != null && o.dateTime == n.dateTime)
        }
    }

    override fun getItemViewType(position: Int) =
        when {
            // The comment check comes first, so a row that has both a comment and a dateTime shows
            // as a comment. An isMy of null falls to the other-comment layout.
            data[position].comment != null -> if (data[position].comment?.isMy == true) R.layout.view_forum_comment_my_item else R.layout.view_forum_comment_other_item
            data[position].dateTime != null -> R.layout.view_forum_comment_date_item
            else -> throw IllegalArgumentException("unknown type")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is computed again from the data here, so it matches the holder created for this
        // position only while data is not changed between creation and binding.
        when (getItemViewType(position)) {
            R.layout.view_forum_comment_my_item -> (holder as ForumOtherCommentViewHolder).bind(
                data[position]
            )
            R.layout.view_forum_comment_other_item -> (holder as ForumOtherCommentViewHolder).bind(
                data[position]
            )
            // Date rows receive only the dateTime and not the whole list item.
            R.layout.view_forum_comment_date_item -> (holder as ForumDateCommentViewHolder).bind(
                data[position].dateTime
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            // Both comment layouts use the same holder class and the same author-click callback.
            R.layout.view_forum_comment_my_item -> ForumOtherCommentViewHolder.create(
                parent,
                clickOnAuthor
            )
            R.layout.view_forum_comment_other_item -> ForumOtherCommentViewHolder.create(
                parent,
                clickOnAuthor
            )
            R.layout.view_forum_comment_date_item -> ForumDateCommentViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }

    override fun getItemCount() = data.size
}
