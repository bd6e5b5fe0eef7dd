/*
 * One page of reservable products. Both reservations_products and paging are non-null, so Moshi
 * fails the whole response if either is absent.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GetReservationProductListResponseJson(
    val reservations_products: List<ReservationProductJson>,
    val paging: PagingJson,
)
