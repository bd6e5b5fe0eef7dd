/*
 * Sets the contract every dashboard widget holder follows. bind receives the widget, its typed
 * content list and a header callback that takes a widget type and an optional id, and recycle does
 * nothing unless a subclass overrides it.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.koin.core.component.KoinComponent

abstract class BaseWidgetViewHolder<WIDGET_CONTENT : WidgetContent> constructor(item: View) : RecyclerView.ViewHolder(item), KoinComponent {

    abstract fun bind(
        widget: Widget,
        data : List<WIDGET_CONTENT>,
        onHeaderClickListener : (type : WidgetTypeJson, id : Long?) -> Unit,
    )
    open fun recycle() {}
}
