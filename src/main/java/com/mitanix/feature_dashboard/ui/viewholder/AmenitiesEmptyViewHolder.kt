package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.google.android.material.button.MaterialButton
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

/**
 * The amenities dashboard without widgets: a button navigating to the building (reported as a tap
 * on the widget's header).
 */
class AmenitiesEmptyViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val btnNavigate: MaterialButton = item.findViewById(R.id.btnNavigate)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        btnNavigate.setOnClickListener { onHeaderClickListener(widget.name, null) }
    }
}
