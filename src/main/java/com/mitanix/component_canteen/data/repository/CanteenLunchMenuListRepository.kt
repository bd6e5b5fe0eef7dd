/*
 * Loads the lunch menus of the one canteen given by canteenId in a single request and maps each
 * JSON entry through LunchMenuMapper.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.LunchMenuJson
import com.mitanix.component_canteen.data.mapper.LunchMenuMapper
import com.mitanix.component_canteen.domain.entity.LunchMenu
import org.koin.core.component.inject

class CanteenLunchMenuListRepository(private val canteenId: Long) : BaseFetchMemoryListRepository<LunchMenu, LunchMenuJson>(
    LunchMenuMapper
) {

    private val canteenApi by inject<CanteenApi>()

    override val limit: Int = 5

    /**
     * Returns null when the fetch callback does not run, because lunchMenus is only set inside it;
     * entries that fromJson maps to null are skipped.
     */
    override fun fetch(): List<LunchMenu>? {
        var lunchMenus: List<LunchMenu>? = null
        canteenApi.getCanteenLunchMenu(canteenId).fetch { response ->
            lunchMenus = response.lunch_menus.mapNotNull { json -> fromJson(json) }
        }

        return lunchMenus
    }
}
