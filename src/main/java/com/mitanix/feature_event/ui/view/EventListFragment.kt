/*
 * Shows a list of events on top of BaseSwpListFragment. The adapter is built lazily from the view
 * model's list type and sends each item click (id, type, position and views to animate) back to
 * the view model. The offline-screen settings come from mutable fields, ONLY_OFFLINE_SCREEN and
 * EVENT by default, which callers can swap or null out through the setters. createInstance passes
 * the list type as a string argument.
 */
package com.mitanix.feature_event.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.R
import com.mitanix.feature_event.databinding.EventListFragmentBinding
import com.mitanix.feature_event.ui.adapter.EventListAdapter
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.support.v4.withArguments

class EventListFragment : BaseSwpListFragment<EventListFragmentBinding, EventListViewModel, Event>(
    EventListViewModel::class,
    R.layout.event_list_fragment
) {

    /*ANALYTICS*/
    private val screenName: String? = null

    override val analyticsScreenName: String? get() = screenName

    /*PUBLIC*/

    /*PRIVATE*/
    override val listAdapter by lazy {
        // Being lazy, the view model is first touched when the adapter is first requested, not
        // when the fragment is constructed.
        EventListAdapter(viewModel.eventListType.name) { eventId, type, position, animViews ->
            viewModel.onItemClick(eventId, type, position, animViews)
        }
    }

    /*LIFECYCLE*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            // Only the top padding is replaced, with dimen_16 converted to pixels; left, right and
            // bottom keep their layout values.
            setPadding(paddingLeft, requireActivity().dimen(R.dimen.dimen_16), paddingRight, paddingBottom)
        }
    }

    /*SWP*/
    override val showOfflineScreenBottomPadding = true

    /**
     * The getter reads this field on every access, so a later setOfflineScreenType call, including
     * null, changes what the next read returns.
     */
    private var offlineScreenTypeValue: OfflineScreenView.ScreenType? =
        OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    override val offlineScreenType: OfflineScreenView.ScreenType? get() = offlineScreenTypeValue

    fun setOfflineScreenType(screenType: OfflineScreenView.ScreenType?) {
        offlineScreenTypeValue = screenType
    }

    private var offlineScreenModuleTypeValue: OfflineScreenModuleType? = OfflineScreenModuleType.EVENT

    override val offlineScreenModuleType: OfflineScreenModuleType? get() = offlineScreenModuleTypeValue

    fun setOfflineScreenModuleType(offlineScreenModuleType: OfflineScreenModuleType?) {
        this.offlineScreenModuleTypeValue = offlineScreenModuleType
    }

    companion object {
        fun createInstance(eventListType: EventListType): EventListFragment {
            // The type is stored by its toString() under the key "eventListType", so whatever
            // reads it must turn the String back into a type.
            return EventListFragment().withArguments(
                "eventListType" to eventListType.toString()
            )
        }
    }
}
