/*
 * Card state update whose state is "lost" unless another value is given.
 */
package com.mitanix.component_access.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MarkCardAsLostRequestJson(
    var state: String = "lost",
)
