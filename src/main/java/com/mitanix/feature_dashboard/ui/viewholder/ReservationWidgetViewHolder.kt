/*
 * Shows one reservation as a dashboard card. bind takes the first content item, fills the photo,
 * location and name from its reserved product, and sets the subtitle from the formatted date
 * interval of its frames.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_reservation.domain.entity.ReservationFrame.Companion.getDateIntervalFormatted
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ReservationWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val typeText: TextView = item.findViewById(R.id.txtType)
    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleText: TextView = item.findViewById(R.id.txtSubtitle)
    private val photo: ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholder: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // The list must not be empty, and its first item must be a ReservationItem; otherwise
        // first() or the cast throws.
        val reservation = (data.first() as WidgetContent.ReservationItem).value

        // A missing product or image list gives a null pattern, but loadImage still receives the
        // OTHER placeholder pair.
        photo.loadImage(
            thumbnailPattern = reservation.reservationsProduct?.images?.firstOrNull()?.thumbnailPattern,
            heightDiv = 16F / 9F,
            placeholderIcon = ImagePlaceholderType.OTHER to photoPlaceholder
        )

        // With no product, both texts are set to null, which clears anything left over from an
        // earlier bind.
        typeText.text = reservation.reservationsProduct?.location
        titleText.text = reservation.reservationsProduct?.name
        subtitleText.text = reservation.reservationsFrames.getDateIntervalFormatted()
    }
}
