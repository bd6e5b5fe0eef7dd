/*
 * Body for creating or editing a reservation; additional_info and fields default to null, so
 * callers may leave them out.
 */
package com.mitanix.component_reservation.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReservationRequestJson(
    val date_from: String,
    val date_to: String,
    val product_id: Long,
    val additional_info: String? = null,
    val fields: List<CreateEditReservationAddOnFieldJson>? = null,
)
