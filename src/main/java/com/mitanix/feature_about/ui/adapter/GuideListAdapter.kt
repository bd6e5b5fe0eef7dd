/*
 * Lists guides, each row showing a cover photo, a subtitle and a name, with one extra footer row
 * at the end for a bottom progress view. getItemViewType returns a layout id as the view type, and
 * onCreateViewHolder inflates that same layout and picks the holder to match. Rows are diffed by
 * guide id, and three row view ids are offered for shared-element transitions.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.baseapp.domain.utils.ASPECT_RATIO_16_9
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_about.R

class GuideListAdapter : BaseSwpDiffListAdapter<Guide>(DiffCallback) {
    /**
     * These ids match the views that GuideViewHolder looks up, so each row has a type text, a
     * title and a photo to share.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(
        R.id.txtType,
        R.id.txtTitle,
        R.id.imgPhoto
    )

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<Guide> = when (viewType) {
        // The view type is itself a layout id, so it is passed straight to inflateLayout.
        R.layout.guide_list_item_view -> GuideViewHolder(
            parent.inflateLayout(
                viewType
            )
        )
        // The footer holder is the same extra-row type that RetailerListAdapter uses.
        R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
            parent.inflateLayout(
                viewType
            )
        )
        else -> throw Throwable("unknown viewType")
    }

    /**
     * Only the last position gets the footer layout; e.g. with itemCount 5, positions 0 to 3 use
     * the guide layout and position 4 the footer.
     */
    override fun getItemViewType(position: Int) = if (itemCount == position + 1)
        R.layout.list_item_view_extra
    else R.layout.guide_list_item_view

    /**
     * The photo is scaled with a 16:9 ratio, and the placeholder view is
     * handed to loadImage with it.
     */
    class GuideViewHolder(view: View) : BaseViewHolder<Guide>(view) {
        private val typeText: TextView = itemView.findViewById(R.id.txtType)
        private val titleText: TextView = itemView.findViewById(R.id.txtTitle)
        private val photo: ImageView = itemView.findViewById(R.id.imgPhoto)
        private val photoPlaceholder: ImageView = itemView.findViewById(R.id.imgPhotoPlaceholder)
        override fun bind(data: Guide) {
            // coverImage may be null, and in that case loadImage receives a null thumbnail
            // pattern.
            photo.loadImage(
                thumbnailPattern = data.coverImage?.thumbnailPattern,
                heightDiv = ASPECT_RATIO_16_9,
                placeholderIcon = ImagePlaceholderType.GUIDE to photoPlaceholder
            )
            // The subtitle goes into the view named for the type, and the name goes into the
            // title.
            typeText.text = data.subtitle
            titleText.text = data.name
        }

    }

    /**
     * Rows match by guide id, and any difference that equals finds triggers a rebind.
     */
    object DiffCallback : DiffUtil.ItemCallback<Guide>() {
        override fun areItemsTheSame(
            oldItem: Guide, newItem: Guide
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Guide, newItem: Guide
        ): Boolean = oldItem == newItem

    }

}
