/*
 * Models a response holding a list of companies, each carrying a spots_allowed object with an
 * optional bookable integer count.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetCompanyParkingSpotsResponseJson(
    val companies: List<CompanyJson>,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class CompanyJson(
        @Json(name = "spots_allowed") val spotsAllowed: SpotsAllowedJson
    )

    /**
     * bookable stays null when its key is absent or explicitly null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SpotsAllowedJson(
        val bookable: Int?
    )
}
