package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.component_transport.ui.viewmodel.PublicTransportViewModel
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.ui.adapter.PublicTransportAdapter
import org.koin.core.component.inject

class PublicTransportViewHolder(
    item: View,
    private val updateTimesEvent: LiveEvent<Boolean>,
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val recyclerView: RecyclerView = item.findViewById(R.id.recyclerViewPublicTransport)
    /**
     * Passed to every adapter this holder creates.
     */
    private val visibleItemCount = 5

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // Lazily resolved through Koin, so the view model is first fetched when the observer below
        // reads it.
        val viewModel: PublicTransportViewModel by inject()

        // A new adapter is set on each bind. Both observers read recyclerView.adapter when they
        // are called, and the safe cast skips any other adapter type.
        recyclerView.adapter = PublicTransportAdapter(itemLimit = visibleItemCount)
        viewModel.list.observeForever { timetable ->
            (recyclerView.adapter as? PublicTransportAdapter)?.submitList(timetable)
        }

        // Forwards the expanded flag to the adapter's updateTimes.
        updateTimesEvent.observeForever { isExpanded -> updateAdapterTimes(isExpanded) }
    }

    private fun updateAdapterTimes(isExpanded: Boolean) {
        (recyclerView.adapter as? PublicTransportAdapter)?.updateTimes(isExpanded)
    }
}
