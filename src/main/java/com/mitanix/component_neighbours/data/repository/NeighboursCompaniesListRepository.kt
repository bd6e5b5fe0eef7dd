/*
 * Loads companies for a location from NeighboursApi in pages of five, mapping each CompanyJson to
 * Company through CompanyMapper. fetch requests the first page, randomly ordered when randomOrder
 * is set, and passes the signed-in user's uuid. fetchMore requests the page starting at offset.
 * Both pass the response's is_last flag to allFetched and return null unless the fetch callback
 * assigns the list.
 */
package com.mitanix.component_neighbours.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.mapper.CompanyMapper
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.component_neighbours.data.api.NeighboursApi
import org.koin.core.component.inject

class NeighboursCompaniesListRepository(
    private var locationId: Int? = null,
    private var randomOrder: Boolean = false,
) : BaseLazyFetchMemoryListRepository<Company, CompanyJson>(mapper = CompanyMapper) {
    private val defaultLimit = 5

    private val api: NeighboursApi by inject()

    private val signedInUser: SignedInUserRepository by inject()

    /**
     * takeIf turns a null, zero or negative locationId into null before it is passed as the
     * location argument, so a locationId of 0 is sent as null.
     */
    override fun fetch(): List<Company>? = locationId.takeIf { it != null && it > 0 }.let {
        var list: List<Company>? = null
        (
            if (randomOrder) api.getNeighboursCompaniesListOrderByRandom(it, limit = limit)
            else api.getNeighboursCompaniesList(it, limit = limit)).fetch(
            signedInUser.signedUserUuid
        ) { response ->
            allFetched(response.paging.is_last)
            // Companies for which fromJson yields null are dropped, so a page can hold fewer than
            // limit entries.
            list = response.companies.mapNotNull { company -> fromJson(company) }
        }
        list
    }

    override fun fetchMore(): List<Company>? = locationId.takeIf { it != null && it > 0 }.let {
        var list: List<Company>? = null
        (
            api.getNeighboursCompaniesList(
                it,
                offset,
                limit
            )
        ).fetch { response ->
            allFetched(response.paging.is_last)
            list = response.companies.mapNotNull { company -> fromJson(company) }
        }
        list
    }

    override val limit: Int
        get() = defaultLimit
}
