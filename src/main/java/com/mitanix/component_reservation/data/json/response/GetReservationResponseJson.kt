/*
 * Response holding one reservable product under reservations_product, which must be present.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GetReservationResponseJson(val reservations_product: ReservationProductJson)
