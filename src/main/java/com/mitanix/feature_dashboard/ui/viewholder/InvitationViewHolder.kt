/*
 * Fills an invitation card from the first InvitationItem. The title shows the generated title and
 * the subtitle shows the formatted date interval.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.TextView
import com.mitanix.base.device.extension.getDateIntervalFormatted
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class InvitationViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Throws when data is empty or when its first entry is not an InvitationItem. Later
        // entries are ignored.
        val widgetItem = (data.first() as WidgetContent.InvitationItem).value

        titleView.text = widgetItem.titleGenerated
        // A null dateInterval sets null text on the subtitle.
        subtitleView.text = widgetItem.dateInterval?.getDateIntervalFormatted()
    }
}
