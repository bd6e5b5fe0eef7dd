/*
 * Loads the detail of the signed-in user's company through the company API, taking the company id
 * from the user entity held by SignedInUserRepository.
 */
package com.mitanix.baseapp.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.mitanix.baseapp.data.mapper.CompanyDetailMapper
import com.mitanix.baseapp.domain.entity.CompanyDetail
import org.koin.core.component.inject

class CompanyDetailRepository : BaseFetchMemoryRepository<CompanyDetail, CompanyDetailJson>(CompanyDetailMapper) {

    private val companyApi: CompanyApi by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): CompanyDetail? {
        var companyDetail: CompanyDetail? = null
        // When no user is held or the user has no company, no request is made and null is
        // returned; the result also stays null if the fetch callback is not run.
        signedInUserRepository.entity.value?.company?.let { company ->
            companyApi.getCompanyDetail(company.id).fetch { companyDetail = fromJson(it.company) }
        }
        return companyDetail
    }
}
