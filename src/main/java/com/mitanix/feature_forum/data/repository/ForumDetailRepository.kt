/*
 * Loads the full detail of one forum item by choosing the API that matches its type (market,
 * special offer, post or news) and mapping the response with ForumItemMapper. If no entity is set,
 * because the type has no branch or the fetch callback never assigns one, the result falls back to
 * defaultEntity. defaultEntity looks for an entry with the same id and type in six
 * ForumListRepository instances, each resolved by a ForumListType name. The detail screen can
 * therefore show the list's copy of the item when the detail request yields nothing.
 */
package com.mitanix.feature_forum.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.mapper.ForumItemMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ForumDetailRepository(
    private val itemType: ForumItemType,
    private val itemId: Long
) : BaseFetchMemoryRepository<ForumItem, GetForumItemResponseJson>(ForumItemMapper) {

    /**
     * These APIs are resolved lazily through Koin, so only the one used by the matching branch is
     * created.
     */
    private val marketApi: MarketApi by inject()
    private val newsApi: NewsApi by inject()
    private val postApi: PostApi by inject()
    private val specialOfferApi: SpecialOfferApi by inject()

    /**
     * The ForumListType name is the Koin qualifier, so a list repository must be registered under
     * each of these six names.
     */
    private val dashboardListRepository : ForumListRepository by inject(named(ForumListType.DASHBOARD.name))
    private val forumAllListRepository : ForumListRepository by inject(named(ForumListType.FORUM_ALL.name))
    private val marketListRepository : ForumListRepository by inject(named(ForumListType.MARKET.name))
    private val newsListRepository : ForumListRepository by inject(named(ForumListType.NEWS.name))
    private val postListRepository : ForumListRepository by inject(named(ForumListType.POST.name))
    private val specialOfferListRepository : ForumListRepository by inject(named(ForumListType.SPECIAL_OFFER.name))

    override fun fetch(): ForumItem? {
        var entity: ForumItem? = null
        // Any type without a branch leaves entity null and makes no request.
        when (itemType) {
            ForumItemType.MARKET -> {
                marketApi.getEntity(itemId).fetch {
                    entity = fromJson(it)
                }
            }

            ForumItemType.SPECIAL_OFFER -> {
                specialOfferApi.getEntity(itemId).fetch {
                    entity = fromJson(it)
                }
            }

            ForumItemType.POST -> {
                postApi.getEntity(itemId).fetch {
                    entity = fromJson(it)
                }
            }

            ForumItemType.NEWS -> {
                newsApi.getEntity(itemId).fetch {
                    entity = fromJson(it)
                }
            }

            else -> {
            }
        }

        // For example, an unsupported type or a callback that never assigns entity returns the
        // first matching entry found in the cached lists, or null if no list contains it.
        return when {
            entity != null -> entity
            else -> defaultEntity
        }
    }

    // Looks the item up in the already loaded forum lists, in order.
    override val defaultEntity: ForumItem? by lazy {
        // A null list value or a missing match passes on to the next repository, so the dashboard
        // entry wins over all others. Because the value is lazy, it is computed once on first
        // access, and later list changes are not seen.
        dashboardListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: forumAllListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: marketListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: newsListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: postListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
            ?: specialOfferListRepository.list.value?.firstOrNull { it.itemId == itemId && it.itemType == itemType }?.forumItem
    }

}
