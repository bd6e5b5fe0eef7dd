/*
 * Loads the parking spot counts for the signed-in user's company from ParkingApi. It turns them
 * into a ParkingSpots entity through ParkingSpotsMapper, the same mapper passed to
 * BaseFetchMemoryRepository.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.mitanix.component_access.data.mapper.ParkingSpotsMapper
import com.mitanix.component_access.domain.entity.ParkingSpots
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParkingDashboardRepository :
    BaseFetchMemoryRepository<ParkingSpots, ParkingSpotsJson>(ParkingSpotsMapper),
    KoinComponent {
    private val parkingApi: ParkingApi by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): ParkingSpots? {
        var parkingSpots: ParkingSpots? = null

        // No request is made without a company UUID, so fetch returns null.
        signedInUserRepository.entity.value?.company?.uuid?.also { companyUuid ->
            parkingApi.getParkingSpots(companyUuid).fetch(
                responseCallback = { parkingSpotsResponse ->
                    parkingSpotsResponse.companies.firstOrNull { it.uuid == companyUuid }
                        ?.spots_count?.also { parkingSpotsJson ->
                            parkingSpots = fromJson(parkingSpotsJson)
                        }
                })
        }

        // Also null when no company in the response matches the UUID or its spots_count is null;
        // the entry is picked by matching UUID, not by position in the list.
        return parkingSpots
    }
}
