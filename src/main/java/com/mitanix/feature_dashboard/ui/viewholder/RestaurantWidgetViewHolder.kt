/*
 * Binds one canteen entry into a dashboard widget card. The first content item is cast to a
 * canteen item. Its first image's thumbnail pattern goes to loadImage along with a placeholder
 * view, and its name fills the title.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class RestaurantWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val titleView = item.findViewById<TextView>(R.id.txtTitle)
    private val photoView = item.findViewById<ImageView>(R.id.imgPhoto)
    private val photoPlaceholderView = item.findViewById<ImageView>(R.id.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // The list must be non-empty and start with a CanteenItem. An empty list makes first()
        // throw NoSuchElementException, and any other subtype makes the cast throw
        // ClassCastException.
        val restaurant = (data.first() as WidgetContent.CanteenItem).value

        // The pattern is null when images is null or empty or the first image has no pattern, and
        // it is passed on as is, together with the placeholder view.
        photoView.loadImage(
            thumbnailPattern = restaurant.images?.firstOrNull()?.thumbnailPattern,
            widthDiv = 2f, heightDiv = 3.5555556f,
            placeholderIcon = ImagePlaceholderType.OTHER to photoPlaceholderView,
        )

        titleView.text = restaurant.name
    }
}
