/*
 * Models a license plate list response, where license_plates may be absent or null, leaving the
 * list null.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep

import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetLicensePlatesResponseJson(
    val license_plates: List<LicensePlateJson>?
)
