/*
 * Moshi-parsed add-on form field; fields nest recursively, value has no fixed type, and parentId
 * is a var so it can be set after parsing.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReservationAddOnFieldJson(
    val id: Int?,
    val value: Any?,
    val max: Int?,
    val min: Int?,
    val options: List<ReservationAddOnOptionJson>?,
    val type: String?,
    val required: Boolean?,
    val label: String?,
    val fields: List<ReservationAddOnFieldJson>?,
    var parentId: Int? = null,
)
