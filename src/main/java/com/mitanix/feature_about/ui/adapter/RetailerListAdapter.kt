/*
 * Lists places, each row showing either a photo or a category icon, the joined category names and
 * the place name, with one footer row at the end for a bottom progress view. Layout ids serve as
 * view types: the last position gets the footer layout and every other position the place layout,
 * and onCreateViewHolder chooses the holder from that id. Rows are diffed by place id.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.R

class RetailerListAdapter : BaseSwpDiffListAdapter<Place>(DiffCallback) {
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(
        R.id.txtType,
        R.id.txtTitle,
        R.id.imgPhoto
    )

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<Place> = when (viewType) {
        R.layout.retailer_list_item_view -> RetailerViewHolder(
            parent.inflateLayout(
                viewType
            )
        )
        R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
            parent.inflateLayout(
                viewType
            )
        )
        else -> throw Throwable("unknown viewType")
    }

    /**
     * E.g. with itemCount 3, positions 0 and 1 are place rows and position 2 is the footer.
     */
    override fun getItemViewType(position: Int) = if (itemCount == position + 1)
        R.layout.list_item_view_extra
    else R.layout.retailer_list_item_view

    class RetailerViewHolder(view: View) : BaseViewHolder<Place>(view) {
        private val typeText: TextView = itemView.findViewById(R.id.txtType)
        private val titleText: TextView = itemView.findViewById(R.id.txtTitle)
        private val photo: ImageView = itemView.findViewById(R.id.imgPhoto)
        private val icon: ImageView = itemView.findViewById(R.id.imgIcon)
        override fun bind(data: Place) {
            // Only the first image's thumbnail is used; if there are no images or that image has
            // no pattern, the icon branch runs instead.
            data.images?.firstOrNull()?.thumbnailPattern?.let {
                // widthDiv is 2f, while heightDiv is 32 divided by 9 written as a float.
                photo.loadImage(
                    thumbnailPattern = it,
                    widthDiv = 2f,
                    // 32:9
                    heightDiv = 3.5555556f
                )
                // Both views are switched on every bind because a recycled holder may still show
                // the other branch's state.
                icon.setInvisible()
                photo.setVisible()
            } ?: run {
                // Clearing the drawable when iconResId is null keeps a recycled row from showing
                // the previous place's icon.
                data.icon.iconResId?.let { icon.setImageResource(it) } ?: icon.setImageDrawable(null)
                icon.setVisible()
                photo.setInvisible()
            }
            // joinToString uses its default comma-and-space separator, e.g. categories Cafe and
            // Bakery give "Cafe, Bakery"; a place with no categories leaves the text blank.
            typeText.text = data.categories.joinToString { it.name }
            titleText.text = data.name
        }
    }

    /**
     * Rows match by place id, and their contents are compared with equals.
     */
    object DiffCallback : DiffUtil.ItemCallback<Place>() {
        override fun areItemsTheSame(
            oldItem: Place, newItem: Place
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Place, newItem: Place
        ): Boolean = oldItem == newItem

    }

}
