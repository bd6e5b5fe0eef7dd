/*
 * Pages through reservation products three at a time, with an optional dashboard filter that
 * subclasses can set, and maps each entry with ReservationProductMapper. fetch asks for the first
 * page without an offset and passes the signed-in user's uuid. fetchMore continues from the base
 * class's offset. Both pass the server's is_last flag to allFetched.
 */
package com.mitanix.component_reservation.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.mitanix.component_reservation.data.mapper.ReservationProductMapper
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import org.koin.core.component.inject

open class ReservationProductListRepository :
    BaseLazyFetchMemoryListRepository<ReservationProduct, ReservationProductJson>(ReservationProductMapper) {
    private val reservationApi: ReservationApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * This is null by default and goes to the API unchanged. It is open so that subclasses can
     * supply their own filter.
     */
    open val dashboard : Boolean? = null
    /**
     * The page size is 3. Because it is an override, subclasses can still replace it.
     */
    override val limit : Int? = 3

    override fun fetch(): List<ReservationProduct>? {
        var result: List<ReservationProduct>? = null
        // No offset is passed here, so the first page relies on the API's default value for that
        // parameter.
        reservationApi.getReservationProductList(
            limit = limit,
            dashboard = dashboard
        ).fetch(signedInUserRepository.signedUserUuid) {
            allFetched(it.paging.is_last)
            // Entries that the mapper returns as null are dropped from the page.
            result = it.reservations_products.mapNotNull { json ->  fromJson(json) }
        }

        return result
    }

    override fun fetchMore(): List<ReservationProduct>? {
        var result: List<ReservationProduct>? = null
        // The arguments are positional here, so offset, limit and dashboard must stay in the API's
        // parameter order.
        reservationApi.getReservationProductList(
            offset,
            limit,
            dashboard
        ).fetch {
            allFetched(it.paging.is_last)
            result = it.reservations_products.mapNotNull { json -> fromJson(json) }
        }

        return result
    }
}
