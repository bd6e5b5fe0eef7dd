/*
 * Shows companies in a RecyclerView with a progress footer in the last position. The layout
 * resource id is the view type, so onCreateViewHolder can inflate it directly. DiffCallback treats
 * rows with equal ids as the same item and redraws them when the Company objects are unequal. The
 * list name and the shared element ids are overrides of the base adapter.
 */
package com.mitanix.feature_neighbours.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.domain.utils.ASPECT_RATIO_16_9
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.feature_neighbours.R

class NeighbourListAdapter(override var listName: String?) : BaseSwpDiffListAdapter<Company>(DiffCallback) {

    /**
     * These are the view ids in each row that are exposed as shared elements.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(R.id.txtTitle, R.id.txtType, R.id.txtSubtitle, R.id.txtAnnotation, R.id.imgPhoto)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Company> =
            when (viewType) {
                R.layout.neighbour_list_item_view -> NeighbourViewHolder(parent.inflateLayout(viewType))

                // An unknown view type throws instead of returning a holder.
                R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))

                else -> throw Throwable("unknown viewType")
            }

    /**
     * The last position always gets the footer. For example, with itemCount 5, position 4 uses
     * list_item_view_extra and positions 0 to 3 use neighbour_list_item_view.
     */
    override fun getItemViewType(position: Int) =
            if (itemCount == position + 1) {
                R.layout.list_item_view_extra
            } else {
                R.layout.neighbour_list_item_view
            }

    inner class NeighbourViewHolder(view: View) : BaseViewHolder<Company>(view) {

        private val titleView = view.findViewById<TextView>(R.id.txtTitle)
        private val subtitleView = view.findViewById<TextView>(R.id.txtSubtitle)
        private val annotationView = view.findViewById<TextView>(R.id.txtAnnotation)
        private val photoView = view.findViewById<ImageView>(R.id.imgPhoto)

        override fun bind(data: Company) {
            titleView.text = data.name
            subtitleView.text = data.category
            annotationView.text = data.annotation
            photoView.loadImage(data.image?.thumbnailPattern, heightDiv = ASPECT_RATIO_16_9)

            // When there is no thumbnail pattern, the image view is set to center-crop.
            if (data.image?.thumbnailPattern == null) {
                photoView.scaleType = ImageView.ScaleType.CENTER_CROP
            }

        }
    }

    /**
     * Rows match by id, and their content matches through Company's equals.
     */
    object DiffCallback : DiffUtil.ItemCallback<Company>() {

        override fun areItemsTheSame(oldItem: Company, newItem: Company) =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Company, newItem: Company) =
                oldItem == newItem
    }
}
