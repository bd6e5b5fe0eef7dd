/*
 * Fills the dashboard slot for users who are not signed in. bind ignores the widget and its data,
 * and shows a fixed gallery of three drawable previews plus a login button. Taps on a preview or
 * on the button are forwarded to OnWidgetActionClickListener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.google.android.material.button.MaterialButton
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getResourceUriById
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class NotSignedUserViewHolder(
    item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val imageGallery: ImageGalleryView = item.findViewById(R.id.imageGallery)
    private val btnLogin: MaterialButton = item.findViewById(R.id.btnLogin)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // The third preview depends on BuildingConfig.isOneVanderbilt, which picks one of two
        // drawables; the first two previews are the same for every building.
        imageGallery.images = (
            listOf(
                Image(uri = itemView.context.getResourceUriById(R.drawable.empty_widget_access)),
                Image(uri = itemView.context.getResourceUriById(R.drawable.empty_widget_canteen)),
                Image(
                    uri = itemView.context.getResourceUriById(
                        if (BuildingConfig.isOneVanderbilt) R.drawable.empty_widget_vandy_club
                        else R.drawable.empty_widget_meeting_room
                    )
                )
            )
        )
        // Passes the tapped image together with the full list the gallery currently holds; the
        // second lambda argument is ignored.
        imageGallery.onImageClickListener = { image, _ ->
            onActionClickListener.onShowGallery(image, imageGallery.images)
        }
        btnLogin.setOnClickListener {
            onActionClickListener.onSignInClicked()
        }
    }
}
