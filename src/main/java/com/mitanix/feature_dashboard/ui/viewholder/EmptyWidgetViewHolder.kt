package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

/**
 * An item of a type a widget row does not show: an empty view.
 */
class EmptyWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {}
}
