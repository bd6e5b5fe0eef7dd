/*
 * Shows one reservable product as a dashboard card. bind takes the first content item and loads
 * its first image with a placeholder. It then fills in the location, name and status, and shows
 * either an available-count line or the status subtitle depending on whether the product is an
 * ASSET.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ProductReservationWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val typeText: TextView = item.findViewById(R.id.txtType)
    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleText: TextView = item.findViewById(R.id.txtSubtitle)
    private val photo: ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholder: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)
    private val availableAssetText: TextView = item.findViewById(R.id.txtAvailableAsset)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // The list must not be empty, and its first item must be a ReservationProductItem: an
        // empty list throws NoSuchElementException, and any other item type throws
        // ClassCastException.
        val products = (data.first() as WidgetContent.ReservationProductItem).value

        photo.loadImage(
            thumbnailPattern = products.images?.firstOrNull()?.thumbnailPattern,
            heightDiv = 16F / 9F,
            placeholderIcon = ImagePlaceholderType.OTHER to photoPlaceholder
        )

        typeText.text = products.location
        titleText.text = products.name
        // weekStatus is shown when present, and status only when weekStatus is null.
        subtitleText.text = products.weekStatus ?: products.status
        // A null count is formatted as "0".
        availableAssetText.text = availableAssetText.context.getString(
            R.string.reservations_detail_group_available_count,
            (products.count ?: 0).toString()
        )
        // Both visibilities are set on every bind so a recycled holder drops the previous
        // product's state. For ASSET the count shows and the subtitle is hidden but keeps its
        // space; for any other type the count is removed and the subtitle shows.
        availableAssetText.setVisibleOrGone(products.type == ReservationAssetType.ASSET)
        subtitleText.setVisibleOrInvisible(products.type != ReservationAssetType.ASSET)

    }
}
