package com.mitanix.component_forum.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonClass

/**
 * The body of a market item created or edited; the server answers in the same form.
 */
@Keep
@JsonClass(generateAdapter = true)
data class EditForumMarketRequestJson(
    val forum_market: MarketJson
)
