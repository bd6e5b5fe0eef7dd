/*
 * Fills the building card from the first data item and sends a tap to the action listener, passing
 * the photo along as a shared element.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

/**
 * The building's card on the about dashboard: its name, address and first photo; a tap opens the
 * about-building screen.
 */
class AboutBuildingViewHolder(
    item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    /**
     * Looked up once per holder and reused on every bind.
     */
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)
    private val photoView: ImageView = item.findViewById(R.id.imgPhoto)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // building is null when data is empty or its first item is not an AboutBuildingItem; the
        // texts are then set to null, and loadImage receives null.
        val building = (data.firstOrNull() as? WidgetContent.AboutBuildingItem)?.value?.building
        titleView.text = building?.name
        subtitleView.text = building?.address
        photoView.loadImage(building?.gallery?.firstOrNull()?.thumbnailPattern)
        // Each bind replaces the previous click listener; a photo without a transition name is
        // paired with an empty name.
        itemView.setOnClickListener { onActionClickListener.onAboutBuildingClicked(FragmentNavigatorExtras(photoView to (photoView.transitionName ?: ""))) }
    }
}
