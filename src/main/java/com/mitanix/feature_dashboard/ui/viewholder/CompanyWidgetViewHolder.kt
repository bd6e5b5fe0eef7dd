/*
 * Shows a single company card. bind takes the first content entry as a CompanyItem, loads the
 * company thumbnail with a placeholder view of the OTHER placeholder type, and fills the category,
 * name and location texts.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class CompanyWidgetViewHolder constructor(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val typeView : TextView = item.findViewById(R.id.txtType)
    private val titleView : TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView : TextView = item.findViewById(R.id.txtSubtitle)
    private val photoView : ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholderView : ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // first() throws on an empty list, and the cast throws if the entry is another content
        // type. Entries after the first are ignored.
        val widgetContent : WidgetContent.CompanyItem = data.first() as WidgetContent.CompanyItem
        val company = widgetContent.value

        // company.image may be null, in which case a null pattern is passed and the placeholder
        // view is handed to loadImage along with the size divisors.
        photoView.loadImage(company.image?.thumbnailPattern,
            placeholderIcon = Pair(ImagePlaceholderType.OTHER,photoPlaceholderView),
            widthDiv = 2f, heightDiv = 3.5555556f) {}
        typeView.text = company.category
        titleView.text = company.name
        subtitleView.text = company.location
    }
}
