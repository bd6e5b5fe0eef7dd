/*
 * Shows a paged forum list in three row kinds: a trailing extra row at the last position, items
 * shown with an image, and items shown without one. An item gets the image layout when it has
 * images or when an image upload for its id is still running. Both item holders bind text, set
 * status labels through updateStatusVisibility, and attach an observer to the shared
 * UploadForumItemImagesUtil.uploadInProgress state. That observer shows or hides the row's
 * progress bar. Observers are kept per ProgressBar so that a recycled view replaces its old
 * observer, and all of them are removed when the adapter is detached from its RecyclerView.
 */
package com.mitanix.feature_forum.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.ASPECT_RATIO_16_9
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.feature_forum.R

class ForumListAdapter(
    listName: String?,
    onItemClickListener: (ForumListItem, String?, Int, FragmentNavigator.Extras?) -> Unit
) : BaseSwpDiffListAdapter<ForumListItem>(DiffCallback) {

    override var listName: String? = listName
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(
        R.id.txtTitle,
        R.id.txtType,
        R.id.txtSubtitle,
        R.id.imgPhoto,
        R.id.txtSpecialMessage
    )

    /**
     * Keyed by the view and not by the item id, because holders are recycled. Each bar holds at
     * most one live observer, which belongs to whatever item was bound to it last.
     */
    private val uploadObservers = mutableMapOf<ProgressBar, Observer<Any?>>()

    init {
        // The constructor callback is stored in the base class property, which the base class is
        // left to invoke.
        onItemTranslateClickListener = onItemClickListener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // observeForever is not tied to any lifecycle, so without this removal the observers would
        // keep the views alive and keep firing after the list is gone.
        uploadObservers.values.forEach { UploadForumItemImagesUtil.uploadInProgress.removeObserver(it) }
        uploadObservers.clear()
    }

    object DiffCallback : DiffUtil.ItemCallback<ForumListItem>() {

        override fun areItemsTheSame(oldItem: ForumListItem, newItem: ForumListItem) =
            oldItem.itemId == newItem.itemId && oldItem.itemType === newItem.itemType

        override fun areContentsTheSame(oldItem: ForumListItem, newItem: ForumListItem) =
                oldItem == newItem

    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The last position is always the extra row, whatever item sits there. For example,
            // with itemCount 5, position 4 gets list_item_view_extra and positions 0 to 3 get item
            // layouts.
            itemCount == position + 1 -> R.layout.list_item_view_extra
            // A freshly created item with no server images yet still gets the image layout while
            // its upload runs, so its local image can be shown.
            getItem(position).forumItem?.images.isNullOrEmpty().not()
                    || getItem(position).itemId?.let { UploadForumItemImagesUtil.isInProgress(it) } == true ->
                R.layout.forum_list_item_view_with_image
            else -> R.layout.forum_list_item_view_without_image
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ForumListItem> {
        return when (viewType) {
            R.layout.forum_list_item_view_without_image -> {
                ViewHolderWithoutImage(parent.inflateLayout(viewType))
            }
            R.layout.forum_list_item_view_with_image -> {
                ViewHolderWithImage(parent.inflateLayout(viewType))
            }
            R.layout.list_item_view_extra -> {
                ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
            }
            else -> throw Throwable("unknown viewType")
        }
    }

    inner class ViewHolderWithoutImage(val view: View) :
        BaseViewHolder<ForumListItem>(view) {

        private val typeText: TextView = view.findViewById(R.id.txtType)
        private val typeIcon: ImageView = view.findViewById(R.id.imgType)
        private val titleText: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleText: TextView = view.findViewById(R.id.txtSubtitle)
        private val specialMessageText: TextView = view.findViewById(R.id.txtSpecialMessage)
        private val progressBar: ProgressBar = view.findViewById(R.id.progressBarUploadingImage)

        override fun bind(data: ForumListItem) {
            // A null itemType leaves the type label empty, and the icon falls back to the
            // placeholder drawable.
            typeText.text = data.itemType?.let { view.context.getString(it.typeNameResId) }
            typeIcon.setImageResource(
                data.itemType?.iconDrawableResId ?: R.drawable.ic_placeholder_forum
            )
            titleText.text = data.forumItem?.title
            subtitleText.text = data.getSubtitle(view.context)
            updateStatusVisibility(data, subtitleText, specialMessageText)
            // Rebinding always re-registers the observer, so the bar follows the upload of the
            // item currently bound to it.
            data.itemId?.let { observeUploadProgress(progressBar, it) }
        }
    }

    inner class ViewHolderWithImage(val view: View) :
        BaseViewHolder<ForumListItem>(view) {

        private val typeText: TextView = view.findViewById(R.id.txtType)
        private val titleText: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleText: TextView = view.findViewById(R.id.txtSubtitle)
        private val specialMessageText: TextView = view.findViewById(R.id.txtSpecialMessage)
        private val imageView: ImageView = view.findViewById(R.id.imgPhoto)
        private val progressBar: ProgressBar = view.findViewById(R.id.progressBarUploadingImage)

        override fun bind(data: ForumListItem) {
            typeText.text = data.itemType?.let { view.context.getString(it.typeNameResId) }
            titleText.text = data.forumItem?.title
            subtitleText.text = data.getSubtitle(view.context)
            updateStatusVisibility(data, subtitleText, specialMessageText)
            data.itemId?.let { observeUploadProgress(progressBar, it) }
            // The first server image's thumbnail pattern is preferred. Only if the item has none
            // is the uri of its first image still uploading used.
            val imgUrl = data.forumItem?.images?.firstOrNull()?.image?.thumbnailPattern
                ?: UploadForumItemImagesUtil.getUploadingImagesByItemId(data.itemId)
                    ?.firstOrNull()?.uri
            imgUrl?.let {
                imageView.loadImage(
                    it,
                    heightDiv = ASPECT_RATIO_16_9
                )
            }
        }
    }

    private fun updateStatusVisibility(
        listItem: ForumListItem,
        txtSubtitle: TextView,
        txtMessage: TextView
    ) {
        // Ended takes precedence over used. For example, an item that is both ended and used shows
        // only the ended label.
        when {
            listItem.forumItem?.isEnded == true -> {
                // The subtitle becomes invisible rather than gone, so it keeps its space while the
                // status message is shown.
                txtSubtitle.setInvisible()
                txtMessage.setVisible()
                txtMessage.setText(R.string.forum_market_label_ended)
            }
            listItem.forumItem?.isUsed == true -> {
                txtSubtitle.setInvisible()
                txtMessage.setVisible()
                txtMessage.setText(R.string.forum_offer_label_used)
            }
            else -> {
                txtSubtitle.setVisible()
                txtMessage.setGone()
            }
        }
    }

    /**
     * Observes the shared upload state, replacing any observer added earlier for the same bar.
     */
    private fun observeUploadProgress(
        progressBarUploadingImage: ProgressBar,
        forumItemId: Long
    ) {
        // The old observer is dropped before a new one is added, so a bar is never driven by two
        // items at once.
        uploadObservers.remove(progressBarUploadingImage)?.let {
            UploadForumItemImagesUtil.uploadInProgress.removeObserver(it)
        }
        // The emitted value is ignored. Each change re-asks whether this specific item id is still
        // uploading.
        val observer = Observer<Any?> {
            progressBarUploadingImage.setVisibleOrGone(
                UploadForumItemImagesUtil.isInProgress(forumItemId)
            )
        }
        uploadObservers[progressBarUploadingImage] = observer
        UploadForumItemImagesUtil.uploadInProgress.observeForever(observer)
    }

}
