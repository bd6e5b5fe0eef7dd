/*
 * Fetches every neighbour location from the API and maps each JSON item with LocationMapper. The
 * base list repository handles what happens to the result.
 */
package com.mitanix.feature_neighbours.data

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.mapper.LocationMapper
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.component_neighbours.data.api.NeighboursApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NeighboursLocationListRepository : BaseFetchMemoryListRepository<Location, LocationJson>(LocationMapper), KoinComponent {

    private val apiLazy = inject<NeighboursApi>()
    private val api by lazy { apiLazy.value }

    override fun fetch(): List<Location>? {
        var list: List<Location>? = null
        api.getNeighbourLocationsList().fetch {
            // mapNotNull drops items that fromJson returns null for. If the callback never runs,
            // the list stays null, so null is kept apart from an empty list.
            list = it.locations.mapNotNull(::fromJson)
        }
        return list
    }

}
