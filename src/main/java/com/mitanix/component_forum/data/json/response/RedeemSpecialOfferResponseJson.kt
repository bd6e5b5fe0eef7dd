/*
 * Moshi-decoded reply after redeeming a special offer, carrying the updated offer as a required
 * field.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RedeemSpecialOfferResponseJson(
    val offer: SpecialOfferJson
)
