/*
 * Loads the events of one list type from the API page by page, using the filter and date range
 * that the type supplies. fetch starts again at offset 0, while fetchMore continues from the base
 * class's offset. Both use the base class's limit and pass the page's is_last flag to allFetched.
 */
package com.mitanix.feature_event.data

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import org.koin.core.component.inject

class EventListRepository(
    private val listType: EventListType,
) : BaseLazyFetchMemoryListRepository<Event, EventJson>(EventMapper) {
    private val api: EventApi by inject()

    public override fun fetch(): List<Event>? {
        var list: List<Event>? = null
        api.getList(
            offset = 0,
            limit = limit,
            filter = listType.getFilter(),
            dateFrom = listType.getDateFrom(),
            dateTo = listType.getDateTo()
        ).fetch { result ->
            allFetched(result.paging.is_last)
            // Events that fromJson turns into null are dropped, so the returned list can be
            // shorter than the page the API sent.
            list = result.events.mapNotNull { fromJson(it) }
        }
        return list
    }

    public override fun fetchMore(): List<Event>? {
        var list: List<Event>? = null
        api.getList(
            offset = offset,
            limit = limit,
            filter = listType.getFilter(),
            dateFrom = listType.getDateFrom(),
            dateTo = listType.getDateTo()
        ).fetch { result ->
            allFetched(result.paging.is_last)
            list = result.events.mapNotNull { fromJson(it) }
        }
        // Stays null if the fetch callback never runs.
        return list
    }
}
