/*
 * Reads how many parking spots the signed-in user's company may book. It takes the bookable count
 * from the first company in the ParkingApi response, and BaseFetchMemoryRepository keeps the Int
 * without any mapping.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.ParkingApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParkingCompanySpotsRepository : BaseFetchMemoryRepository<Int, Int>(IntMapper),
    KoinComponent {
    private val parkingApi: ParkingApi by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    // The fetched value is stored as is; mapping is not supported.
    private object IntMapper : BaseMapper<Int, Int> {
        override fun fromJson(json: Int): Int {
            throw NotImplementedError()
        }

        override fun toJson(entity: Int): Int {
            throw NotImplementedError()
        }
    }

    override fun fetch(): Int? {
        var bookableSpots: Int? = null

        // Without a signed-in user, company or company UUID, no request is made and fetch returns
        // null.
        signedInUserRepository.entity.value?.company?.uuid?.also { companyUuid ->
            parkingApi.getCompanyParkingSpots(companyUuid).fetch(
                responseCallback = { parkingSpotsResponse ->
                    parkingSpotsResponse.companies.firstOrNull()?.spotsAllowed?.let { spotsAllowed ->
                        bookableSpots = spotsAllowed.bookable
                    }
                })
        }

        // Also null when the response has no companies or the first one has no spotsAllowed; the
        // first company is used without checking its UUID.
        return bookableSpots
    }
}
