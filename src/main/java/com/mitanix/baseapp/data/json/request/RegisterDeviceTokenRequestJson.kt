/*
 * Moshi request body that nests a single DeviceJson under the device key.
 */
package com.mitanix.baseapp.data.json.request

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.DeviceJson
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RegisterDeviceTokenRequestJson(
    val device: DeviceJson,
)
