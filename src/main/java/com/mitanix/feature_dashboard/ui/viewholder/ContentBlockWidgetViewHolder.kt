/*
 * Shows one content block card. bind reads the first entry as a ContentBlockItem, loads the first
 * photo's thumbnail with ASPECT_RATIO_16_9 as the height divisor, and sets the title, category and
 * perex texts. A click on either the title or the card reports CONTENT_BLOCK with the block's id
 * through the header callback.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.mitanix.baseapp.domain.utils.ASPECT_RATIO_16_9
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ContentBlockWidgetViewHolder constructor(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val titleView : TextView = item.findViewById(R.id.txtTitle)
    private val cardView : MaterialCardView = item.findViewById(R.id.cardView)
    private val typeView : TextView = item.findViewById(R.id.txtType)
    private val subtitleView : TextView = item.findViewById(R.id.txtSubtitle)
    private val photoView : ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholderView : ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // first() throws on an empty list, and the cast throws for any other content type. Later
        // entries are ignored.
        val widgetContent : WidgetContent.ContentBlockItem = data.first() as WidgetContent.ContentBlockItem
        val contentBlock = widgetContent.value
        // photos may be null or empty; in either case a null pattern is passed, together with the
        // placeholder view.
        photoView.loadImage(contentBlock.photos?.firstOrNull()?.thumbnailPattern,
            placeholderIcon = Pair(ImagePlaceholderType.OTHER,photoPlaceholderView),
            heightDiv = ASPECT_RATIO_16_9)

        // Both listeners capture this bind's data list, and setting them again on a rebind
        // replaces the old ones, so clicks report the block that is currently bound.
        titleView.setOnClickListener { view -> notifyTitleClicked(onHeaderClickListener,data,view) }
        cardView.setOnClickListener { view -> notifyCardClicked(onHeaderClickListener,data,view) }

        titleView.text = contentBlock.title
        typeView.text = contentBlock.category
        subtitleView.text = contentBlock.perex
    }

    private fun notifyTitleClicked(
        onHeaderClickListener: (type: WidgetTypeJson, id: Long) -> Unit,
        data : List<WidgetContent>,
        view: View?
    ) {
        // Reads the first entry of the captured list again, so it relies on the same non-empty
        // ContentBlockItem list that bind required.
        val contentBlock : WidgetContent.ContentBlockItem = data.first() as WidgetContent.ContentBlockItem
        onHeaderClickListener(WidgetTypeJson.CONTENT_BLOCK,contentBlock.value.id)
    }

    private fun notifyCardClicked(
        onHeaderClickListener: (type: WidgetTypeJson, id: Long) -> Unit,
        data : List<WidgetContent>,
        view: View?
    ) {
        // Same lookup as the title click, so a card click and a title click report an identical
        // type and id.
        val contentBlock : WidgetContent.ContentBlockItem = data.first() as WidgetContent.ContentBlockItem
        onHeaderClickListener(WidgetTypeJson.CONTENT_BLOCK,contentBlock.value.id)
    }
}
