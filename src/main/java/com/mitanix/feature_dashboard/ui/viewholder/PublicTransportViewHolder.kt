/*
 * Shows a public transport timetable fed by two sources: the injected PublicTransportViewModel's
 * list and the updateTimesEvent given to the constructor. bind puts in a fresh
 * PublicTransportAdapter, then registers both observers again. The list observer submits
 * timetables to whichever adapter is current, and the event observer asks that adapter to update
 * its times with the expanded flag.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.component_transport.domain.entity.PublicTransport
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
     * Passed as itemLimit to each new adapter.
     */
    private val visibleItemCount = 5

    // One observer of each kind per holder: each bind registers it anew, so it gets the current
    // value at once, and adds no other.
    private val timetableObserver = Observer<List<PublicTransport>> { timetable ->
        (recyclerView.adapter as? PublicTransportAdapter)?.submitList(timetable)
    }
    private val updateTimesObserver = Observer<Boolean> { isExpanded -> updateAdapterTimes(isExpanded) }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        val viewModel: PublicTransportViewModel by inject()

        // The new adapter starts empty; the list observer registered just below is what fills it
        // with the list's current value.
        recyclerView.adapter = PublicTransportAdapter(itemLimit = visibleItemCount)
        viewModel.list.removeObserver(timetableObserver)
        viewModel.list.observeForever(timetableObserver)

        updateTimesEvent.removeObserver(updateTimesObserver)
        updateTimesEvent.observeForever(updateTimesObserver)
    }

    /**
     * The safe cast makes the call do nothing while the adapter is not a PublicTransportAdapter,
     * for example while it is still null.
     */
    private fun updateAdapterTimes(isExpanded: Boolean) {
        (recyclerView.adapter as? PublicTransportAdapter)?.updateTimes(isExpanded)
    }
}
