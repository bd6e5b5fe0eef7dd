/*
 * Holds the reply to editing a license plate: an updated flag and the plate, each defaulting to
 * null when absent.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EditLicensePlatesResponseJson(
    val updated: Boolean? = null,
    val license_plate: LicensePlateJson? = null
)
