/*
 * Renders another user's forum comment with the author's name, avatar, date and text, and passes
 * taps on the avatar or the name to a callback from the caller. create inflates the row and gives
 * the callback to the constructor. bind fills the views for one list item and sets the click
 * handlers, which ignore taps when the comment's author is deleted. A deleted author gets a fixed
 * label and the building logo in place of their own name and photo.
 */
package com.mitanix.feature_forum.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem

class ForumOtherCommentViewHolder(val view: View, private val authorClickListener: (comment: ForumComment) -> Unit) :
  RecyclerView.ViewHolder(view) {
  
  private val nameTextView = view.findViewById<TextView>(R.id.txtName)
  private val dateTextView = view.findViewById<TextView>(R.id.txtDate)
  private val photoImageView = view.findViewById<ImageView>(R.id.imgPhoto)
  private val photoPlaceholderImageView = view.findViewById<ImageView>(R.id.imgPhotoPlaceholder)
  private val contentTextView = view.findViewById<TextView>(R.id.txtContent)
  
  companion object {
    fun create(
      parent: ViewGroup,
      clickOnAuthor: ((comment: ForumComment) -> Unit)
    ): ForumOtherCommentViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.view_forum_comment_other_item, parent,
        false)
      return ForumOtherCommentViewHolder(view, clickOnAuthor)
    }
  }
  
  fun bind(item: ForumCommentListItem) {
    // With a null comment nothing is rebound, so the views keep whatever a previous item left in
    // them.
    item.comment?.let { comment ->
      if (comment.authorIsDeleted) {
        nameTextView.text = nameTextView.context.getString(R.string.forum_comment_deletedUser)
        photoImageView.loadImage(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT))
      } else {
        val name = comment.author?.name
        val surname = comment.author?.surname
        // Falls back to the e-mail address when the author has neither a name nor a surname
        nameTextView.text = if (name.isNullOrEmpty() && surname.isNullOrEmpty()) {
          comment.author?.email.orEmpty()
        } else {
          val fullName = comment.author?.name.orEmpty()
          // For name "Ann" and surname "Lee" this gives "Ann Lee"; with an empty surname it gives
          // just "Ann".
          if (surname.isNullOrEmpty()) fullName else "$fullName ${comment.author?.surname}"
        }
        photoImageView.loadImage(
          thumbnailPattern = comment.author?.image?.thumbnailPattern,
          mode = ImageCropModes.RESIZE, widthDiv = 4f, heightDiv = 4f,
          placeholderIcon = ImagePlaceholderType.USER to photoPlaceholderImageView
        )
      }
      dateTextView.text = comment.date?.getFormattedDate()
      contentTextView.text = comment.content
      // The listeners are replaced on each bind, so a recycled row reports the comment it shows
      // now, not an earlier one.
      photoImageView.setOnClickListener { onImageClicked(comment) }
      nameTextView.setOnClickListener { onNameClicked(comment) }
    }
  }
  
  /**
   * The check runs again at tap time, so taps on a deleted author's avatar never reach
   * authorClickListener.
   */
  private fun onImageClicked(comment: ForumComment) {
    if (!comment.authorIsDeleted) authorClickListener(comment)
  }
  
  /**
   * Applies the same rule as onImageClicked to taps on the name.
   */
  private fun onNameClicked(comment: ForumComment) {
    if (!comment.authorIsDeleted) authorClickListener(comment)
  }
}
