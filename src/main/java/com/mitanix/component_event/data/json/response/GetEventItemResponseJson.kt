/*
 * Response body for a single event, with Moshi generating its adapter to read the "event" field.
 */
package com.mitanix.component_event.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_event.data.json.entity.EventJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetEventItemResponseJson(
    val event: EventJson,
)
