package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class RestaurantWidgetViewHolder(item: View) : BaseWidgetViewHolder(item) {

    private val titleView = item.findViewById<TextView>(R.ViewId.txtTitle)
    private val photoView = item.findViewById<ImageView>(R.ViewId.imgPhoto)
    private val photoPlaceholderView = item.findViewById<ImageView>(R.ViewId.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (widget: Widget, data: List<WidgetContent>) -> Unit) {
        // Only the first item is shown. An empty list throws, and a first item that is not a
        // CanteenItem fails the cast.
        val restaurant = (data.first() as WidgetContent.CanteenItem).value

        // The URL is null when there are no images or the first image has no thumbnail pattern.
        photoView.loadImage(
            imageUrl = restaurant.images?.firstOrNull()?.thumbnailPattern,
            widthRatio = 2f, heightRatio = 3.5555556f,
            placeholder = ImagePlaceholderType.OTHER to photoPlaceholderView,
        )

        titleView.text = restaurant.name
    }
}
