package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

/**
 * The app's card on the about dashboard: a tap opens the about-app screen, its feedback button
 * writes to the building's feedback address.
 */
class AboutAppViewHolder(
    item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        itemView.setOnClickListener { onActionClickListener.onAboutAppClicked() }
        itemView.findViewById<View>(R.id.btnFeedback)?.setOnClickListener { onActionClickListener.onSendFeedbackClicked() }
    }
}
