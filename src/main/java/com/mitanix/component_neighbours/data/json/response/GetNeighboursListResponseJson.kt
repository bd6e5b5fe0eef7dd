/*
 * Declares the response body for a paged list of locations, pairing paging data with the location
 * entries, with a Moshi-generated adapter.
 */
package com.mitanix.component_neighbours.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
@Keep
data class GetNeighboursListResponseJson(
    val paging: PagingJson,
    val locations: List<LocationJson>
)
