/*
 * Renders a forum comment row that shows only the comment text and a sending progress bar. create
 * inflates the item layout and passes the retry callback to the constructor. The constructor looks
 * up the child views once, and every bind reuses them.
 */
package com.mitanix.feature_forum.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem

class ForumMyCommentViewHolder(val view: View, private val retryListener: (comment: ForumComment) -> Unit) :
  RecyclerView.ViewHolder(view) {
  
  private val contentTextView = view.findViewById<TextView>(R.id.txtContent)
  private val sendingProgressBar = view.findViewById<ProgressBar>(R.id.progressBar)
  private val retrySendingTextView = view.findViewById<TextView>(R.id.txtRetrySending)
  
  companion object {
    fun create(
      parent: ViewGroup,
      clickOnRetrySending: ((comment: ForumComment) -> Unit)
    ): ForumMyCommentViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.view_forum_comment_my_item, parent, false)
      return ForumMyCommentViewHolder(view, clickOnRetrySending)
    }
  }
  
  /**
   * A null comment leaves the content text null. The progress bar's visibility is worked out again
   * from isLocalComment on every bind, so a recycled row does not keep the previous item's state.
   */
  fun bind(item: ForumCommentListItem) {
    contentTextView.text = item.comment?.content
    sendingProgressBar.setVisibleOrGone(item.isLocalComment)
  }
}
