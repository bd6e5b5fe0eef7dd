/*
 * Pages through the signed-in user's reservations five at a time and maps each JSON entry with
 * ReservationMapper. fetch loads the first page from offset zero, and fetchMore continues from the
 * base class's offset. Both pass the server's is_last flag to allFetched.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.data.extension.getSEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.mapper.ReservationMapper
import com.mitanix.component_reservation.domain.entity.Reservation
import org.koin.core.component.inject

class MyReservationListRepository : BaseLazyFetchMemoryListRepository<Reservation, ReservationJson>(ReservationMapper) {
    private val reservationApi: ReservationApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override val limit = 5
    /**
     * The refresh value is derived from the page size through getSEC, so changing limit also
     * changes it.
     */
    override val refresh = limit.getSEC()

    override fun fetch(): List<Reservation>? {
        // This starts as an empty list, so if the fetch block never runs the first page comes back
        // empty, while fetchMore returns null in that case.
        var result: List<Reservation>? = listOf()
        reservationApi.getMyReservationList(
            0,
            limit,
        ).fetch(signedInUserRepository.signedUserUuid) {
            allFetched(it.paging.is_last)
            // A missing reservations array gives an empty page. Entries that the mapper returns as
            // null are dropped.
            result = it.reservations?.mapNotNull { json -> fromJson(json) } ?: listOf()
        }

        return result
    }

    override fun fetchMore(): List<Reservation>? {
        var result: List<Reservation>? = null
        // Unlike the first-page request, this call passes no signed-in user uuid to fetch.
        reservationApi.getMyReservationList(
            offset,
            limit,
        ).fetch {
            allFetched(it.paging.is_last)
            result = it.reservations?.mapNotNull { json -> fromJson(json) }
        }

        return result
    }

}
