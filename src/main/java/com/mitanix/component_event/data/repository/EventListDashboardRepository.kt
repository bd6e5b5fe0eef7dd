/*
 * Fetches the short dashboard list of events with a single request for the first page of `limit`
 * items, in "DESC" order. The mapped events are handed to the lazy in-memory base repository, and
 * the page's is_last flag is recorded through allFetched.
 */
package com.mitanix.component_event.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.domain.entity.Event
import org.koin.core.component.inject

class EventListDashboardRepository :
    BaseLazyFetchMemoryListRepository<Event, EventJson>(EventMapper) {

    private val eventApi: EventApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * The same value is sent as the request's page size, so the dashboard asks for five events.
     */
    override val limit: Int = 5

    override fun fetch(): List<Event>? {
        // Assigned only inside the fetch callback, so null is returned if that callback has not
        // run.
        var list: List<Event>? = null
        eventApi.getDashboardList(
            0,
            limit,
            order = "DESC"
        ).fetch(signedInUserRepository.signedUserUuid) { response ->
            list = response.events.mapNotNull { fromJson(it) }
            // Passes the server's last-page flag to the base repository.
            allFetched(response.paging.is_last)
        }
        return list
    }

    /**
     * The dashboard loads only its first page, so asking for more yields null.
     */
    override fun fetchMore(): List<Event>? = null
}
