/*
 * Keeps one reservation's detail in memory, looked up by its id, by fetching it from the
 * reservation API and mapping it with ReservationMapper. Until a fetch succeeds, the default
 * entity is the matching reservation in the list repository's cached list, if one is there.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.mapper.ReservationMapper
import com.mitanix.component_reservation.domain.entity.Reservation
import org.koin.core.component.inject

class MyReservationDetailRepository(
    private val reservationId: Long,
) : BaseFetchMemoryRepository<Reservation, ReservationJson>(ReservationMapper) {
    private val reservationApi: ReservationApi by inject()
    /**
     * The list must already be loaded when this repository is built for defaultEntity to find the
     * reservation. Otherwise the default is null.
     */
    private val reservationListRepository: MyReservationListRepository by inject()

    // Looked up once from the cached list when the repository is created
    override val defaultEntity: Reservation? =
        reservationListRepository.list.value?.firstOrNull { it.id == reservationId }

    /**
     * result is set only inside the fetch block, so this returns null unless fetch runs that block
     * before it returns.
     */
    override fun fetch(): Reservation? {
        var result: Reservation? = null
        reservationApi.getMyReservationDetail(
            reservationId
        ).fetch {
            result = fromJson(it.reservation)
        }

        return result
    }

}
