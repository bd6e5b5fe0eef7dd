/*
 * Loads canteens in random order for a dashboard and maps each JSON entry through CanteenMapper;
 * when filterEmptyMenus is set it asks the API to filter and also drops menu-less canteens itself.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.domain.entity.Canteen
import org.koin.core.component.inject

class CanteenListDashboardRepository(private val filterEmptyMenus: Boolean) : BaseFetchMemoryListRepository<Canteen, CanteenJson>(
    CanteenMapper
) {
    private val canteenApi by inject<CanteenApi>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * Returns null if the fetch callback never runs, since canteens is only assigned inside it;
     * entries that fromJson maps to null are dropped.
     */
    override fun fetch(): List<Canteen>? {
        var canteens: List<Canteen>? = null
        // The flag is sent as true or null, never false.
        canteenApi.getCanteenListOrderByRandom(filterOutEmptyLunchMenus = if (filterEmptyMenus) true else null)
            .fetch(signedInUserRepository.signedUserUuid) { response ->
                canteens = response.canteens.mapNotNull { json -> fromJson(json) }
            }

        return if (filterEmptyMenus) {
            // Null menu lists count as empty, so a canteen with todayLunchMenus null and one
            // permanent menu is kept.
            canteens?.filter { canteen ->
                ((canteen.todayLunchMenus?.isNotEmpty() ?: false) || (canteen.permanentMenus?.isNotEmpty() ?: false))
            }
        } else canteens
    }
}
