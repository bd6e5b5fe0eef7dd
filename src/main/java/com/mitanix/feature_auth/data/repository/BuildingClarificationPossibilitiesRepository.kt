/*
 * Holds an in-memory CompanyDetail list as LiveData, starting empty, so observers receive each
 * list passed to save.
 */
package com.mitanix.feature_auth.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseEntityListRepository
import com.mitanix.baseapp.domain.entity.CompanyDetail
import org.koin.core.component.KoinComponent

class BuildingClarificationPossibilitiesRepository : BaseEntityListRepository<CompanyDetail>, KoinComponent {
    private val list = MutableLiveData<List<CompanyDetail>>(mutableListOf())

    override fun getList(): MutableLiveData<List<CompanyDetail>> = list

    /**
     * postValue dispatches to the main thread later, so getList().value can still show the old
     * list right after this call.
     */
    fun save(newList: List<CompanyDetail>) {
        getList().postValue(newList)
    }
}
