/*
 * Paged reservation list response. The list may be null, but paging is required, so a response
 * without paging fails to parse.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GetMyReservationListResponseJson(
    val reservations: List<ReservationJson>?,
    val paging: PagingJson,
)
