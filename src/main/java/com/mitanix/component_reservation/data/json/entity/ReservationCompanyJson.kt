/*
 * Moshi-parsed company; id is non-null, so parsing fails without it.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReservationCompanyJson(
    val id: Long,
    val name: String?,
)
