/*
 * Renders a paged list of reservation products whose final position is always an extra bottom
 * progress row, and supplies the view ids used as shared elements. getItemViewType returns layout
 * ids, which onCreateViewHolder inflates directly to choose the product holder or the progress
 * holder. Product rows show the location, the name and the first image thumbnail, followed by
 * either an available count or the status text depending on asset type.
 */
package com.mitanix.feature_reservation.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R

class ReservationProductListAdapter : BaseSwpDiffListAdapter<ReservationProduct>(DiffCallback) {

    /**
     * Ids of the row views shared with the next screen; the getter below hands out a fresh mutable
     * copy, so callers cannot change this list through it.
     */
    private var sharedElementIds: List<Int>? = listOf(
        R.id.txtType,
        R.id.txtTitle,
        R.id.txtSubtitle,
        R.id.imgPhoto
    )

    object DiffCallback : DiffUtil.ItemCallback<ReservationProduct>() {

        override fun areItemsTheSame(
            oldItem: ReservationProduct,
            newItem: ReservationProduct
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ReservationProduct,
            newItem: ReservationProduct
        ): Boolean {
            return oldItem == newItem
        }

    }

    // The last position shows the extra bottom progress item
    override fun getItemViewType(position: Int): Int {
        // With five positions, index 4 gets the progress layout and indexes 0 to 3 get product
        // rows; the last position is never a product row.
        if (itemCount == position + 1) {
            return R.layout.list_item_view_extra
        }

        return R.layout.reservation_product_item_view
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ReservationProduct> {
        return when (viewType) {
            R.layout.reservation_product_item_view -> {
                MyReservationViewHolder(parent.inflateLayout(viewType))
            }
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
                parent.inflateLayout(
                    viewType
                )
            )
            else -> {
                // Any view type other than the two layouts above ends creation with an exception.
                throw Throwable("unknown viewType")
            }
        }
    }

    override var sharedElementsIds: MutableList<Int>?
        get() = sharedElementIds?.toMutableList()
        set(sharedElementIds) {
        this.sharedElementIds = sharedElementIds
    }

    class MyReservationViewHolder(view: View) : BaseViewHolder<ReservationProduct>(view) {

        private val typeView: TextView = view.findViewById(R.id.txtType)
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleView: TextView = view.findViewById(R.id.txtSubtitle)
        private val photoView: ImageView = view.findViewById(R.id.imgPhoto)
        private val photoPlaceholderView: ImageView = view.findViewById(R.id.imgPhotoPlaceholder)
        private val availableAssetView: TextView = view.findViewById(R.id.txtAvailableAsset)

        override fun bind(data: ReservationProduct) {
            typeView.text = data.location
            titleView.text = data.name

            // Only the first image is used; with no images, a null pattern is passed to loadImage.
            photoView.loadImage(
                thumbnailPattern = data.images?.firstOrNull()?.thumbnailPattern,
                heightDiv = 16f / 9f
            )
            // A missing count is shown as 0 rather than left blank.
            availableAssetView.text = availableAssetView.context
                .getString(R.string.reservations_detail_group_available_count, (data.count ?: 0).toString())

            subtitleView.text = data.status
            // The two views swap by type: ASSET shows the count and hides the subtitle, while
            // other types show the subtitle and hide the count.
            availableAssetView.setVisibleOrGone(data.type == ReservationAssetType.ASSET)
            subtitleView.setVisibleOrInvisible(data.type != ReservationAssetType.ASSET)
        }
    }
}
