/*
 * A language option: a display label and its language_id, both optional.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReservationLanguageJson(
    val label: String?,
    val language_id: String?,
)
