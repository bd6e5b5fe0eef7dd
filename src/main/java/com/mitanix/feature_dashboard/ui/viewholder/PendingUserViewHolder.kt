/*
 * Holds the dashboard item for a pending user. The layout is static, so bind uses none of its
 * arguments and sets nothing.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget

class PendingUserViewHolder(
    val item: View
): BaseWidgetViewHolder<WidgetContent>(item) {

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Nothing to bind here
    }
}
