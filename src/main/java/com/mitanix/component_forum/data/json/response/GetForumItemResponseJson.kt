/*
 * Moshi-decoded response body for one forum item, holding one optional field per item kind;
 * ForumItemMapper.fromJson uses the first one present, checking market, post, news, then offer.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.NewsJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetForumItemResponseJson(
    val forum_market: MarketJson? = null,
    val offer: SpecialOfferJson? = null,
    val news: NewsJson? = null,
    val forum_post: PostJson? = null
)
