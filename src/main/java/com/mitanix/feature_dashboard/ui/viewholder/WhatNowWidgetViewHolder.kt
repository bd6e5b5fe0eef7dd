/*
 * Shows a single action label in a dashboard widget, chosen by the WhatNow value of the first
 * content item. NAVIGATION gets a formatted string built with the building's long name. Every
 * other value shows its own string resource when it has one.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.TextView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

internal class WhatNowWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val actionView = item.findViewById<TextView>(R.id.txtAction)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The list must be non-empty and start with a WhatNowItem, or first() or the cast throws.
        when (val value = (data.first() as WidgetContent.WhatNowItem).value) {
            WhatNow.NAVIGATION -> {
                actionView.text = actionView.context.getString(
                    R.string.dashboard_action_navigateTo,
                    BuildingConfig.longBuildingName
                )
            }

            else -> {
                // A null labelResId leaves the current text of actionView unchanged.
                value.labelResId?.let {
                    actionView.setText(it)
                }
            }
        }
    }
}
