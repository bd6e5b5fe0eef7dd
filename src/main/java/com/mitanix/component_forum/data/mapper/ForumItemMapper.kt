/*
 * Turns a fetched forum item response into the domain ForumItem. fromJson picks whichever of the
 * four optional payloads is present, and the matching builder fills the shared fields plus that
 * kind's own extras. Each builder first creates the item without images, then copies it with a
 * list of ForumItemImage wrappers keyed by the item's itemId. Mapping runs only from JSON to
 * domain.
 */
package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.NewsJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemImage
import com.mitanix.component_forum.domain.entity.ForumItemType

internal object ForumItemMapper : BaseMapper<ForumItem, GetForumItemResponseJson> {

    /**
     * Market is the only kind that passes isEnded; the author comes from the nested user JSON and
     * the text from content.
     */
    fun fromMarketJson(json: MarketJson): ForumItem {
        val model = ForumItem(
            0,
            itemType = ForumItemType.MARKET,
            itemId = json.id,
            title = json.name,
            dateText = json.date_humanized,
            text = json.content,
            author = json.author?.let { UserMapper.fromJson(it) },
            commentsTotal = json.comments_total,
            commentsNew = json.comments_new,
            isEnded = json.is_ended
        )
        // Built after the model so each image can reuse model.itemId; a null images list leaves
        // this empty, so the returned item gets an empty list rather than null.
        val images = mutableListOf<ForumItemImage>()
        json.images?.forEach {
            val image = ImageMapper.fromJson(it)
            images.add(
                ForumItemImage(
                    0,
                    itemId = model.itemId,
                    image = image
                )
            )
        }
        return model.copy(images = images)
    }

    /**
     * News text comes from description, and news has no nested author: when author_name is
     * present, a user is built from just that name with id -1, otherwise author stays null.
     * isEnded is not passed for news.
     */
    fun fromNewsJson(json: NewsJson): ForumItem {
        val model = ForumItem(
            0,
            itemType = ForumItemType.NEWS,
            itemId = json.id,
            title = json.name,
            dateText = json.date_humanized,
            text = json.description,
            author = json.author_name?.let {
                // REVIEW: Check if this user model is needed
                UserMapper.fromJson(
                    UserJson(
                        id = -1,
                        name = it
                    )
                )
            },
            commentsTotal = json.comments_total,
            commentsNew = json.comments_new
        )
        val images = mutableListOf<ForumItemImage>()
        json.images?.forEach {
            val image = ImageMapper.fromJson(it)
            images.add(
                ForumItemImage(
                    0,
                    itemId = model.itemId,
                    image = image
                )
            )
        }
        return model.copy(images = images)
    }

    /**
     * Posts map the same fields as markets, except that isEnded is not passed.
     */
    fun fromPostJson(json: PostJson): ForumItem {
        val model = ForumItem(
            0,
            itemType = ForumItemType.POST,
            itemId = json.id,
            title = json.name,
            dateText = json.date_humanized,
            text = json.content,
            author = json.author?.let { UserMapper.fromJson(it) },
            commentsTotal = json.comments_total,
            commentsNew = json.comments_new
        )
        val images = mutableListOf<ForumItemImage>()
        json.images?.forEach {
            val image = ImageMapper.fromJson(it)
            images.add(
                ForumItemImage(
                    0,
                    itemId = model.itemId,
                    image = image
                )
            )
        }
        return model.copy(images = images)
    }

    /**
     * Special offers pass no comment counts but add contact details, place and author names, the
     * redeem code and the used flag; author_name is kept as plain text next to any nested author.
     */
    fun fromSpecialOfferJson(json: SpecialOfferJson): ForumItem {
        val model = ForumItem(
            0,
            itemType = ForumItemType.SPECIAL_OFFER,
            itemId = json.id,
            title = json.name,
            dateText = json.date_humanized,
            text = json.description,
            author = json.author?.let { UserMapper.fromJson(it) },
            authorName = json.author_name,
            placeName = json.place_name,
            phone = json.phone,
            url = json.url,
            email = json.email,
            facebook = json.facebook,
            redeemedCode = json.redeem_code,
            isUsed = json.is_used
        )
        val images = mutableListOf<ForumItemImage>()
        json.images?.forEach {
            val image = ImageMapper.fromJson(it)
            images.add(
                ForumItemImage(
                    0,
                    itemId = model.itemId,
                    image = image
                )
            )
        }
        return model.copy(images = images)
    }

    /**
     * Checks the payloads in a fixed order (market, post, news, offer) and returns on the first
     * non-null one, so any later payloads in the same body are ignored. Example: a body with both
     * forum_post and news yields a POST item.
     */
    override fun fromJson(json: GetForumItemResponseJson): ForumItem {
        json.forum_market?.let {
            return fromMarketJson(it)
        }
        json.forum_post?.let {
            return fromPostJson(it)
        }
        json.news?.let {
            return fromNewsJson(it)
        }
        json.offer?.let {
            return fromSpecialOfferJson(it)
        }
        // Reached only when all four payloads are null; the plain Exception carries no message.
        throw Exception()
    }

    /**
     * Conversion back to a response body is not supported: every call throws NotImplementedError.
     */
    override fun toJson(entity: ForumItem): GetForumItemResponseJson =
        throw NotImplementedError()

}
