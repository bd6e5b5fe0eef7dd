/*
 * Moshi response that holds a list of BlackListedDeviceJson under data.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.BlackListedDeviceJson
import com.squareup.moshi.JsonClass

/**
 * A missing or null data key parses to null rather than throwing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GetBlackListedDevicesResponseJson(
    val data: List<BlackListedDeviceJson>?,
)
