/*
 * Shows canteens as cards in a diffing list adapter and keeps the last adapter position for a
 * bottom progress row. getItemViewType picks a layout per position, and onCreateViewHolder turns
 * that layout id into the matching holder. DiffCallback decides which rows changed between lists.
 */
package com.mitanix.feature_canteen.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.R

/**
 * Canteen cards of the list screen; the last row is the bottom progress row. The card's views are
 * the shared elements of the transition to the detail screen.
 */
class CanteenListAdapter : BaseSwpDiffListAdapter<Canteen>(DiffCallback) {

    override var sharedElementsIds: MutableList<Int>? =
        mutableListOf(R.id.txtTitle, R.id.txtLocationName, R.id.imgPhoto, R.id.txtType)

    /**
     * The layout id doubles as the view type. Example: with 5 items, position 4 gives 4 + 1 == 5
     * and the progress row, while positions 0 to 3 give cards.
     */
    override fun getItemViewType(position: Int) =
        if (itemCount == position + 1) R.layout.list_item_view_extra else R.layout.canteen_list_item_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Canteen> =
        when (viewType) {
            // Any view type other than the card layout gets the progress holder.
            R.layout.canteen_list_item_view -> CanteenViewHolder(parent.inflateLayout(viewType))
            else -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
        }

    inner class CanteenViewHolder(view: View) : BaseViewHolder<Canteen>(view) {
        private val titleView = view.findViewById<TextView>(R.id.txtTitle)
        private val locationView = view.findViewById<TextView>(R.id.txtLocationName)
        private val typeView = view.findViewById<TextView>(R.id.txtType)
        private val photoView = view.findViewById<ImageView>(R.id.imgPhoto)

        override fun bind(data: Canteen) {
            titleView.text = data.name
            locationView.text = data.location
            typeView.text = data.isOpenLabel
            // The photo uses the first image's thumbnail pattern, or null when images is null or
            // empty.
            photoView.loadImage(data.images?.firstOrNull()?.thumbnailPattern, heightDiv = 16f / 9f)
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Canteen>() {
        override fun areItemsTheSame(oldItem: Canteen, newItem: Canteen) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Canteen, newItem: Canteen) = oldItem == newItem
    }
}
