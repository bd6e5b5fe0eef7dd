/*
 * Shows a gallery cover image whose URL comes from BuildingConfig. On tap, it opens the gallery
 * with the photo files from the first GalleryItem. An empty list leaves galleryPhotos null, and
 * the tap then does nothing.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import org.jetbrains.anko.sdk27.coroutines.onClick

class GalleryViewHolder(
    item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val galleryImage: ImageView = item.findViewById(R.id.imageGallery)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The nullable cast lets a missing or null first element through. A first element of
        // another WidgetContent subtype still throws.
        val galleryItem = (data.firstOrNull() as WidgetContent.GalleryItem?)?.value
        // Entries without a file are dropped. For example, three entries where one has a null file
        // give a two-photo list.
        val galleryPhotos = galleryItem?.mapNotNullTo(ArrayList()) { it.file }

        galleryImage.loadImage(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.GALLERY))

        // Each bind replaces the click handler, so taps use the photos from the latest bind. The
        // first photo is passed as the starting photo together with the full list.
        galleryImage.onClick {
            val photo = galleryPhotos?.firstOrNull() ?: return@onClick

            onActionClickListener.onShowGallery(photo, galleryPhotos)
        }
    }
}
