/*
 * Fills a dashboard widget card for one place, taken from the first content item cast to a place
 * item. The card shows either a photo or, when no thumbnail pattern exists, the place's icon, plus
 * the joined category names and the place name. Photo and icon share the card area, so each branch
 * shows one view and makes the other invisible.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class RetailerWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val typeView = item.findViewById<TextView>(R.id.txtType)
    private val titleView = item.findViewById<TextView>(R.id.txtTitle)
    private val photoView = item.findViewById<ImageView>(R.id.imgPhoto)
    private val photoPlaceholderView = item.findViewById<ImageView>(R.id.imgPhotoPlaceholder)
    private val iconView = item.findViewById<ImageView>(R.id.imgIcon)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // The list must be non-empty and start with a PlaceItem. Otherwise first() or the cast
        // throws.
        val place = (data.first() as WidgetContent.PlaceItem).value

        // The photo branch runs only when images is non-null and non-empty and its first element
        // has a non-null thumbnail pattern. In every other case the run block after the elvis
        // operator is taken.
        place.images?.firstOrNull()?.thumbnailPattern?.let {
            photoView.loadImage(
                thumbnailPattern = it,
                widthDiv = 2f, heightDiv = 3.5555556f,
                placeholderIcon = ImagePlaceholderType.OTHER to photoPlaceholderView,
            )
            iconView.setInvisible()
            photoView.setVisible()
        }
            ?: run {
                // No photo available: fall back to the place's icon
                place.icon.iconResId?.let { iconView.setImageResource(it) } ?: iconView.setImageDrawable(null)
                iconView.setVisible()
                photoView.setInvisible()
            }

        // Names are joined with the default ", " separator, so categories A and B show as "A, B".
        // An empty category list yields an empty string.
        typeView.text = place.categories.joinToString { it.name }
        titleView.text = place.name
    }
}
