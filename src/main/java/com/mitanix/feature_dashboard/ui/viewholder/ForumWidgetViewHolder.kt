/*
 * Renders a forum card from the first ForumItem in the list. The card has a cover photo whose
 * placeholder depends on the item's type, a list-type label, a title, and a subtitle that is
 * hidden for ended items. The nested forumItem may be null, and every read from it is null-safe,
 * so such a card gets a null title and a null image URL.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class ForumWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent.ForumItem>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)
    private val photoImage: ImageView = item.findViewById(R.id.imgPhoto)
    private val placeholderImage: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent.ForumItem>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The list must be non-empty or first() throws. Only the first entry is shown.
        val widgetItem = data.first().value
        val forumItem = widgetItem.forumItem

        val imageUrl = forumItem?.images?.firstOrNull()?.image?.thumbnailPattern

        // POST, NEWS, SPECIAL_OFFER and MARKET map to their own placeholders. Any other item type
        // falls back to OTHER.
        val placeholderType = when (widgetItem.itemType) {
            ForumItemType.POST -> ImagePlaceholderType.FORUM
            ForumItemType.NEWS -> ImagePlaceholderType.NEWS
            ForumItemType.SPECIAL_OFFER -> ImagePlaceholderType.SPECIAL_OFFER
            ForumItemType.MARKET -> ImagePlaceholderType.MARKET
            else -> ImagePlaceholderType.OTHER
        }

        photoImage.loadImage(
            imageUrl,
            heightDiv = 16f / 9f,
            placeholderIcon = placeholderType to placeholderImage
        )

        // The label text is null when listType or its typeNameResId is null. Otherwise it is the
        // string resource resolved through the item view's context.
        typeView.text = widgetItem.listType?.typeNameResId?.let { itemView.context.getString(it) }
        titleView.text = forumItem?.title
        subtitleView.text = widgetItem.getSubtitle(itemView.context)

        // This is true when forumItem is null or isEnded is null or false. Only an explicit true
        // isEnded flag hides the subtitle.
        val isSubtitleVisible = forumItem?.isEnded != true
        subtitleView.setVisibleOrInvisible(isSubtitleVisible)
    }
}
