package com.mitanix.feature_event.ui.viewmodel

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import com.mitanix.feature_event.ui.EventNavigator
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Backs one page of the event list pager. The page's EventListType comes from the screen
 * arguments, and it selects both the analytics context and the list repository, which is injected
 * under a qualifier named after that type. Item taps are logged and then forwarded to the
 * navigator.
 */
class EventListViewModel internal constructor(override val arguments: Bundle?): BaseSwpListFragmentViewModel<EventListRepository>() {

    /**
     * The type is parsed by enum name. A missing argument throws a plain Exception, and an unknown
     * name makes valueOf throw.
     */
    val eventListType: EventListType by lazy { arguments?.getString("eventListType")?.let(EventListType::valueOf) ?: throw Exception() }

    override val analyticsEventName = "ContentEvents"
    override val analyticsContext by lazy { eventListType.analyticsContext }

    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    /**
     * Reading this repository forces eventListType to be parsed first, so a bad argument fails
     * here.
     */
    override val listRepository: EventListRepository by inject(named(eventListType.toString()))

    private val navigator: EventNavigator by inject()

    fun onItemClick(event: Event, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        // Analytics go out before navigation, using the event id as the label.
        sendAnalytics(label = event.id.toString(), action = "CardTap", context = analyticsContext)

        navigator.actionFromEventListToEventDetail(event.id, listName, position, extras)
    }

}
