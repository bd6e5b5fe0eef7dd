/*
 * Loads one company's detail through the neighbours API and maps the JSON with CompanyMapper. It
 * offers a fallback entity, which is the matching company from the location's companies list. The
 * list repository is resolved with the arguments locationId and false. The API is only resolved
 * when fetch first runs.
 */
package com.mitanix.feature_neighbours.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.mapper.CompanyMapper
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NeighboursCompanyRepository(
    private val companyId: Long,
    private val locationId: Long
) : BaseFetchMemoryRepository<Company, CompanyJson>(CompanyMapper), KoinComponent {

    private val apiLazy = inject<NeighboursApi>()
    private val api by lazy { apiLazy.value }

    private val companiesListRepositoryLazy = inject<NeighboursCompaniesListRepository> { parametersOf(locationId, false) }
    private val companiesListRepository by lazy { companiesListRepositoryLazy.value }

    /**
     * This initializer reads the list repository during construction. It captures the list's value
     * once. It is null if the list is not loaded yet or has no company with companyId.
     */
    private val defaultCompany = companiesListRepository.list.value?.firstOrNull { it.id == companyId }

    /**
     * The result stays null unless the fetch callback runs.
     */
    override fun fetch(): Company? {
        var entity: Company? = null
        api.getNeighboursCompanyDetail(companyId).fetch {
            entity = fromJson(it.company)
        }
        return entity
    }

    override val defaultEntity: Company? get() = defaultCompany
}
