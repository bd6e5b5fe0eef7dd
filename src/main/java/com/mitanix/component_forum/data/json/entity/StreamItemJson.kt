package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * One item of the forum stream; one of the four kinds is present.
 */
@Keep
@JsonClass(generateAdapter = true)
data class StreamItemJson(
    val forum_market: MarketJson? = null,
    val forum_post: PostJson? = null,
    val news: NewsJson? = null,
    val offer: SpecialOfferJson? = null
)
