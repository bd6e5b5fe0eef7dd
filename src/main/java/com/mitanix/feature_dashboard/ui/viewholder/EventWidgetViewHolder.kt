/*
 * Fills an event card from the first content item. It loads a cover photo with an event
 * placeholder, then shows the place name, the event name and the humanized date, followed by an
 * author icon. Only the first element of the list is read.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class EventWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)
    private val authorImage: ImageView = item.findViewById(R.id.imgEventAuthor)
    private val photoImage: ImageView = item.findViewById(R.id.imgPhoto)
    private val placeholderImage: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Requires a non-empty list whose first entry is an EventItem. Otherwise first() or the
        // cast throws. Any later entries are ignored.
        val eventItem = (data.first() as WidgetContent.EventItem).value

        // The safe-call chain gives null when images is null or empty, or when the first
        // thumbnailPattern is null. That null is passed to loadImage unchanged.
        val imageUrl = eventItem.images?.firstOrNull()?.thumbnailPattern
        photoImage.loadImage(
            imageUrl,
            heightDiv = 16f / 9f,
            placeholderIcon = ImagePlaceholderType.EVENT to placeholderImage
        )

        typeView.text = eventItem.placeName
        titleView.text = eventItem.name
        subtitleView.text = eventItem.dateHumanized

        // If the event source has a bundled drawable, that drawable is used. Otherwise the
        // building's about-logo URL from BuildingConfig is loaded with circleShape set.
        val authorImageRes = eventItem.source.iconDrawableResId
        if (authorImageRes != null) authorImage.setImageResource(authorImageRes)
        else authorImage.loadImage(
            BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT),
            circleShape = true
        )
    }
}
