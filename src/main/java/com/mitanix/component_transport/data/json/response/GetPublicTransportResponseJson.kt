/*
 * Holds the transports list read from the public transport response, with a Moshi adapter
 * generated for it.
 */
package com.mitanix.component_transport.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_transport.data.json.entity.PublicTransportJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class GetPublicTransportResponseJson(val transports: List<PublicTransportJson>)
