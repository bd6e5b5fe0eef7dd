/*
 * Reads the canteen list in pages of five: fetch requests the first page, fetchMore requests the
 * next one from the inherited offset, and each response reports to the base class whether the last
 * page was reached.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.domain.entity.Canteen
import org.koin.core.component.inject

class CanteenListRepository : BaseLazyFetchMemoryListRepository<Canteen, CanteenJson>(CanteenMapper) {

    private val canteenApi by inject<CanteenApi>()

    override val limit: Int = 5

    override fun fetch(): List<Canteen>? {
        var canteens: List<Canteen>? = null
        canteenApi.getCanteenList(limit = limit).fetch { response ->
            allFetched(response.paging?.is_last ?: true)
            canteens = response.canteens.mapNotNull { json -> fromJson(json) }
        }

        return canteens
    }

    override fun fetchMore(): List<Canteen>? {
        var canteens: List<Canteen>? = null
        // Sends the inherited offset with the same limit of 5, while fetch sends only the limit.
        canteenApi.getCanteenList(offset, limit).fetch { response ->
            allFetched(response.paging?.is_last ?: true)
            canteens = response.canteens.mapNotNull { json -> fromJson(json) }
        }

        return canteens
    }
}
