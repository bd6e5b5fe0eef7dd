package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

/**
 * The "more" item ending a widget's row; the row's adapter opens the widget's list on its tap.
 */
class MoreWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {}
}
