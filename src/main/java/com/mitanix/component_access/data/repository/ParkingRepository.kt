/*
 * Loads license plates from ParkingApi.getMyLicensePlates into a lazily fetched in-memory list
 * repository, turning each JSON entry into a LicensePlate through fromJson with
 * LicensePlateMapper. The api is resolved through Koin on first access, and paging is not
 * supported.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.data.mapper.LicensePlateMapper
import com.mitanix.component_access.domain.entity.LicensePlate
import org.koin.core.component.inject

class ParkingRepository: BaseLazyFetchMemoryListRepository<LicensePlate, LicensePlateJson>(LicensePlateMapper) {

    private val apiLazy = inject<ParkingApi>()

    private val api
        get() = apiLazy.value

    override fun fetch(): List<LicensePlate>? {
        var result: List<LicensePlate>? = null

        // result stays null unless the fetch callback runs. A missing license_plates field yields
        // an empty list, and entries that fromJson maps to null are dropped.
        api.getMyLicensePlates()
            .fetch { licensePlateListContainer ->
                result = licensePlateListContainer.license_plates?.mapNotNull { licensePlateJson ->
                    fromJson(licensePlateJson)
                } ?: listOf()
            }

        return result
    }

    /**
     * Returns null on every call, so only fetch supplies data.
     */
    override fun fetchMore(): List<LicensePlate>? {
        return null
    }

}
