/*
 * Frames response whose list may be null, so callers must handle a missing reservations_frames
 * key.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GetReservationFramesResponseJson(val reservations_frames: List<ReservationFrameJson>?)
