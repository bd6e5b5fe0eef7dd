/*
 * Lazily fetches the signed-in user's parking reservations from ParkingApi in a single request and
 * keeps them in memory. fetch reads the user UUID from SignedInUserRepository, requests one batch
 * sized by limit, marks the list as fully fetched and drops reservations that have already ended.
 * refresh and limit hand the base class a 5-second interval and a page size of 10.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.ParkingReservationJson
import com.mitanix.component_access.data.mapper.ParkingReservationMapper
import com.mitanix.component_access.domain.entity.ParkingReservation
import org.koin.core.component.inject

class ParkingUserReservationListRepository
    : BaseLazyFetchMemoryListRepository<ParkingReservation, ParkingReservationJson>(ParkingReservationMapper) {

    private val apiLazy = inject<ParkingApi>()
    private val signedInUserLazy = inject<SignedInUserRepository>()

    private val pageSize = 10
    private val refreshInterval = 5.SEC // 5 seconds

    private val api
        get() = apiLazy.value

    private val signedInUser
        get() = signedInUserLazy.value

    override fun fetch(): List<ParkingReservation>? {
        var result: List<ParkingReservation>? = listOf()
        // Without a signed-in user, no request is made and an empty list is returned.
        val userUuid = signedInUser.signedUserUuid ?: return result

        // Passes 0 and limit (pageSize, 10). allFetched(true) marks the list complete, which
        // matches fetchMore returning null.
        api.getMyParkingReservationList(userUuid, 0, limit).fetch(userUuid) { parkingReservationJsonList ->
            allFetched(true)
            // Keeps a reservation if its end is after now or if it has no end. For example, one
            // that ended at 9:00 is dropped when it is now 10:00.
            result = parkingReservationJsonList.mapNotNull { fromJson(it) }.filter { it.end?.isAfterNow()?:true }
        }
        return result
    }

    override fun fetchMore(): List<ParkingReservation>? {
        return null
    }

    override val refresh: Long get() {
        return refreshInterval
    }

    override val limit: Int get() {
        return pageSize
    }
}
