/*
 * Wraps the available-cards payload in a single non-null data field of type AvailableCardsJson.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAvailableCardsResponseJson(
    val data: AvailableCardsJson
)
