/*
 * Moshi wrapper for the "places" list; unlike contacts, documents and galleries, an absent or null
 * key makes parsing throw.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.PlaceJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class GetPlacesResponseJson(
    val places: List<PlaceJson>
)
