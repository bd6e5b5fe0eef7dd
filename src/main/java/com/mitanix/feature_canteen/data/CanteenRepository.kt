/*
 * Loads one canteen's detail from the API by id and maps its JSON to a Canteen through the base
 * repository's mapper. Until a fetch result exists, the default entity is the canteen with the
 * same id found in the list repository's current value.
 */
package com.mitanix.feature_canteen.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.data.json.response.GetCanteenResponseJson
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import org.koin.core.component.inject

class CanteenRepository (
    private val canteenId: Long
) : BaseFetchMemoryRepository<Canteen, CanteenJson>(
    mapper = CanteenMapper,
) {
    private val canteenApi by inject<CanteenApi>()
    private val canteenListRepository by inject<CanteenListRepository>()

    /**
     * Read once at construction, so an empty or unloaded list gives null and later list updates
     * are not picked up.
     */
    private val defaultCanteen = canteenListRepository.list.value?.firstOrNull { it.id == canteenId }

    override val defaultEntity: Canteen? get() = defaultCanteen

    /**
     * Returns null if the fetch callback never runs, because entity keeps its initial null, and
     * otherwise returns the mapped response canteen.
     */
    override fun fetch(): Canteen? {
        var entity: Canteen? = null

        fun storeResponse(response: GetCanteenResponseJson) {
            entity = fromJson(response.canteen)
        }

        canteenApi.getCanteenDetail(canteenId).fetch { storeResponse(it) }

        return entity
    }
}
