/*
 * Add-on field value sent on create or edit; fields nests the same type, so the values form a
 * tree.
 */
package com.mitanix.component_reservation.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class CreateEditReservationAddOnFieldJson(
    val id: Int,
    val value: Any?,
    val fields: List<CreateEditReservationAddOnFieldJson>?,
)
