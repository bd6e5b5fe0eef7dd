/*
 * Shows the user's reservations as a dashboard card. bind titles the header with the widget name
 * and the item count. It then either fills a nested list with the reservation values or, when
 * there are none, shows an empty state that starts a new reservation. Item and empty-state clicks
 * go out through OnWidgetActionClickListener, and header clicks go through the callback passed to
 * bind.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.underlineText
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.MyReservationAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class MyReservationViewHolder(
    private val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val header = item.findViewById<TextView>(R.id.txtWidgetHeader)
    private val recyclerView = item.findViewById<RecyclerView>(R.id.recyclerViewMyReservation)
    private val emptyView = item.findViewById<LinearLayout>(R.id.layoutEmptyView)
    private val cardView = item.findViewById<MaterialCardView>(R.id.cardView)
    private val actionLabel = item.findViewById<TextView>(R.id.txtActionLabel)

    @SuppressLint("SetTextI18n")
    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Every item must be a ReservationItem; any other WidgetContent subtype makes this cast
        // throw ClassCastException.
        val filteredData = data.map { (it as WidgetContent.ReservationItem).value }
        // The count comes from data.size, so three reservations give a header such as "Name (3)".
        header.text = "${widget.name.nameResId?.let { item.context.getString(it) }} (${data.size})"
        header.setOnClickListener { onHeaderClickListener.invoke(WidgetTypeJson.MY_RESERVATIONS, 0L) }

        if (data.isNotEmpty()) {
            emptyView.setGone()
            cardView.setVisible()
            // A fresh adapter is built on every bind, so no list state carries over from a widget
            // bound earlier.
            val adapter = MyReservationAdapter {
                onActionClickListener.onMyReservationClicked(it, "", 0, null)
            }
            adapter.submitList(filteredData)
            recyclerView.adapter = adapter
        } else {
            // In the empty branch the card is hidden and the empty view becomes the way to create
            // a reservation.
            emptyView.setVisible()
            emptyView.setOnClickListener {
                onActionClickListener.onCreateReservationClicked()
            }
            cardView.setGone()
            actionLabel.underlineText()
        }
    }
}
