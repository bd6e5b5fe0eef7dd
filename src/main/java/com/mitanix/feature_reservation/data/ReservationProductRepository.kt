/*
 * Supplies one reservation product: a default copy taken from lists that injected list
 * repositories already hold, and the full detail fetched through ReservationApi. isMyReservation
 * picks where the default comes from: the product nested in a matching entry of my reservations,
 * or else the product list with the dashboard list as fallback. The default is looked up once,
 * when the repository is built, so lists loaded later are not seen.
 */
package com.mitanix.feature_reservation.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.mitanix.component_reservation.data.mapper.ReservationProductMapper
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import org.koin.core.component.inject

class ReservationProductRepository(
    private val productId: Long,
    isMyReservation: Boolean = false
) : BaseFetchMemoryRepository<ReservationProduct, ReservationProductJson>(ReservationProductMapper) {

    private val api: ReservationApi by inject()
    private val productListRepository: ReservationProductListRepository by inject()
    private val dashboardRepository: ReservationProductListDashboardRepository by inject()
    private val myReservationRepository: MyReservationListRepository by inject()

    // Product taken from the already loaded lists, shown until the detail is fetched
    private val defaultProduct = if (isMyReservation) {
        myReservationRepository
            .list.value?.firstOrNull { it.id == productId }?.reservationsProduct
    } else {
        // A match in the product list wins over the dashboard list; a missing list or no matching
        // id on both sides gives a null default.
        productListRepository
            .list.value?.firstOrNull { it.id == productId }
            ?: dashboardRepository
                .list.value?.firstOrNull { it.id == productId }
    }

    override val defaultEntity: ReservationProduct? get() = defaultProduct

    override fun fetch(): ReservationProduct? {
        // Stays null unless the fetch callback runs, and in that case holds whatever the mapper
        // returns for the JSON product.
        var result: ReservationProduct? = null
        api.getProductDetail(productId).fetch {
            result = fromJson(it.reservations_product)
        }
        return result
    }
}
