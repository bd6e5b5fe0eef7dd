/*
 * One licence plate record. The plate text, its default flag and its uuid may each be null.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LicensePlateJson(
    val license_plate: String?,
    val default: Boolean?,
    val uuid: String?
)
