/*
 * Moshi-mapped device entry whose fields are all nullable, including the nested card_provider
 * object, parsed by BlackListedDeviceJsonJsonAdapter.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BlackListedDeviceJson(
    val uuid: String?,
    val name: String?,
    val card_provider: CardProviderJson?,
    val platform: String?,
    val wireless_technology: String?
)
