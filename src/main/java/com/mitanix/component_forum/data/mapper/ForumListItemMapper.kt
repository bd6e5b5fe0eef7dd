/*
 * Turns one stream item JSON into a forum list entry by checking its four optional payloads in a
 * fixed order and passing the first one that is set to the matching ForumItemMapper method. The
 * item type is recorded on the way, so the entry carries both the mapped item and its type. The
 * mapper works in one direction only: toJson throws.
 */
package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType

object ForumListItemMapper : BaseMapper<ForumListItem, StreamItemJson> {
    override fun fromJson(json: StreamItemJson): ForumListItem {
        var type: ForumItemType? = null
        val forumItem =
            when {
                // The order decides ties: if both forum_market and forum_post are set, the item is
                // mapped as MARKET.
                json.forum_market != null -> {
                    type = ForumItemType.MARKET
                    ForumItemMapper.fromMarketJson(json.forum_market)
                }
                json.forum_post != null -> {
                    type = ForumItemType.POST
                    ForumItemMapper.fromPostJson(json.forum_post)
                }
                json.news != null -> {
                    type = ForumItemType.NEWS
                    ForumItemMapper.fromNewsJson(json.news)
                }
                json.offer != null -> {
                    type = ForumItemType.SPECIAL_OFFER
                    ForumItemMapper.fromSpecialOfferJson(json.offer)
                }
                else -> null
            }

        // type is non-null here because every branch that can yield a non-null item sets it first.
        if (forumItem != null) {
            // The id 0L and FORUM_ALL are placeholders; ForumListRepository replaces listType with
            // its own through copy.
            return ForumListItem(
                0L,
                listType = ForumListType.FORUM_ALL,
                itemType = type!!,
                itemId = forumItem.itemId,
                forumItem = forumItem
            )
        }

        // Reached when none of the four payloads is set.
        throw Exception()
    }

    override fun toJson(entity: ForumListItem) = throw NotImplementedError()
}
