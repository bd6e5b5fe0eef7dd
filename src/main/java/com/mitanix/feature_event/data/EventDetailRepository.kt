/*
 * Provides one event by id, either fetched from the API or taken from event lists that other
 * repositories already hold in memory. The list repositories are injected through Koin and are
 * read only when defaultEntity is first accessed. fetch converts the API's JSON through the mapper
 * handed to the base class.
 */
package com.mitanix.feature_event.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class EventDetailRepository(
    private val itemId: Long
) : BaseFetchMemoryRepository<Event, EventJson>(EventMapper) {
    private val api: EventApi by inject()

    private val dashboardRepository: EventListDashboardRepository by inject()
    private val allEventsRepository: EventListRepository by inject(named(EventListType.EVENT_ALL.name))
    private val todayRepository: EventListRepository by inject(named(EventListType.TODAY.name))
    private val thisWeekRepository: EventListRepository by inject(named(EventListType.THIS_WEEK.name))
    private val myCompanyRepository: EventListRepository by inject(named(EventListType.MY_COMPANY.name))
    private val myBuildingRepository: EventListRepository by inject(named(EventListType.MY_BUILDING.name))

    // Takes the event from the lists already held in memory, in this order.
    private val defaultEntityLazy = lazy {
        // The first list holding the id wins, and a list with no value yet is skipped; with no
        // match the result is null. Because the value is lazy, the search runs only once, so later
        // changes to these lists are not picked up.
        dashboardRepository.list.value?.firstOrNull { it.id == itemId }
            ?: allEventsRepository.list.value?.firstOrNull { it.id == itemId }
            ?: todayRepository.list.value?.firstOrNull { it.id == itemId }
            ?: thisWeekRepository.list.value?.firstOrNull { it.id == itemId }
            ?: myCompanyRepository.list.value?.firstOrNull { it.id == itemId }
            ?: myBuildingRepository.list.value?.firstOrNull { it.id == itemId }
    }

    override val defaultEntity get() = defaultEntityLazy.value

    public override fun fetch(): Event? {
        var entity: Event? = null
        // entity is set only inside the fetch callback, so it stays null if that callback does not
        // run.
        api.getEntity(itemId).fetch { response ->
            entity = fromJson(response.event)
        }
        return entity
    }
}
