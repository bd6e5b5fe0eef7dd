/*
 * Moshi-decoded reply after marking a market as ended, carrying the updated market as a required
 * field.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MarkMarketAsEndedResponseJson(
    val forum_market: MarketJson
)
