/*
 * Declares the response body for a paged neighbour-companies list, with Moshi generating its JSON
 * adapter from the two fields.
 */
package com.mitanix.component_neighbours.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
@Keep
data class GetNeighboursCompaniesListResponseJson(
    val paging: PagingJson,
    val companies: List<CompanyJson>
)
