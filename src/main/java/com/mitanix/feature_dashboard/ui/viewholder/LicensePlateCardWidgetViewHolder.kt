/*
 * Binds a dashboard widget that shows a header, a count of its content items and a parking card,
 * and passes the card's two callbacks to the shared widget action listener. The header text,
 * header click and counter are set only when the widget name carries a header resource. The
 * parking card callbacks are assigned on every bind.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.TextView

import com.mitanix.component_access.ui.view.ParkingCardView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class LicensePlateCardWidgetViewHolder(item: View, onActionClickListener: WidgetAdapter.OnWidgetActionClickListener) :
    BaseWidgetViewHolder<WidgetContent>(item) {

    private val actionListener: WidgetAdapter.OnWidgetActionClickListener = onActionClickListener

    private val headerView: TextView = item.findViewById(R.id.txtWidgetHeader)

    private val counterView: TextView = item.findViewById(R.id.txtCounter)

    private val parkingCardView: ParkingCardView = item.findViewById(R.id.parkingCardView)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: OnHeaderClickListener) {
        widget.name.nameResId?.let { headerResId ->
            headerView.setText(headerResId)
            if (widget.name.isHeaderClickable) {
                headerView.setOnClickListener { onHeaderClicked(onHeaderClickListener, widget, it) }
            }
            // The counter shows the number of content items, so three entries display "3".
            counterView.text = data.size.toString()
        }
        parkingCardView.apply {
            onGeneratedCardClicked = { actionListener.onParkingCardClicked() }
            onIssueCardClicked = { actionListener.onAddLicensePlateClicked() }
        }
    }

    private fun onHeaderClicked(
        onHeaderClickListener: OnHeaderClickListener,
        widget: Widget,
        view: View
    ) {
        // The header click reports only the widget name, with null as the second argument.
        onHeaderClickListener.invoke(widget.name, null)
    }
}
