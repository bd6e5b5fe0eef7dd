/*
 * Declares the response body wrapping a single company, with Moshi generating its JSON adapter.
 */
package com.mitanix.component_neighbours.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
@Keep
data class GetNeighboursCompanyResponseJson(
    val company: CompanyJson,
)
