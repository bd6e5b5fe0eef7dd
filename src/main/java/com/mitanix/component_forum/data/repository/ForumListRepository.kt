/*
 * Loads forum stream entries for one list type into an in-memory list repository and picks the API
 * endpoint from listType. fetch loads the first page and fetchMore loads later pages, using the
 * base class's offset as skip. Both map each stream item through fromJson, stamp this repository's
 * listType onto every entry, and pass the server's is_last flag to allFetched. The APIs are
 * injected lazily through Koin.
 */
package com.mitanix.component_forum.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.mitanix.component_forum.data.mapper.ForumListItemMapper
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType

import org.koin.core.component.inject

class ForumListRepository(
    private val listType: ForumListType
) : BaseLazyFetchMemoryListRepository<ForumListItem, StreamItemJson>(ForumListItemMapper) {

    // Injects
    private val forumAllApi by inject<ForumAllApi>()
    private val marketApi by inject<MarketApi>()
    private val postApi by inject<PostApi>()
    private val newsApi by inject<NewsApi>()
    private val specialOfferApi by inject<SpecialOfferApi>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * The success callback fills the list. Both other callbacks set it to empty, so list stays
     * null only if execute runs none of them.
     */
    override fun fetch(): List<ForumListItem>? {
        var list: List<ForumListItem>? = null
        when (listType) {
            // The dashboard uses the same endpoint as FORUM_ALL, capped at 5 items.
            ForumListType.DASHBOARD -> forumAllApi.getList(limit = 5)
            ForumListType.FORUM_ALL -> forumAllApi.getList()
            ForumListType.MARKET -> marketApi.getList()
            ForumListType.POST -> postApi.getList()
            ForumListType.NEWS -> newsApi.getList()
            ForumListType.SPECIAL_OFFER -> specialOfferApi.getList()
        }.execute(
            { json ->
                allFetched(json.body()?.paging?.is_last ?: false)
                // A missing body gives an empty list, a missing is_last counts as not last, and
                // items that fromJson maps to null are dropped.
                list = json.body()?.stream_items?.mapNotNull { fromJson(it)?.copy(listType = listType) } ?: emptyList()
            },
            { list = emptyList() },
            { list = emptyList() },
            if (listType == ForumListType.DASHBOARD) signedInUserRepository.signedUserUuid else null
        )
        return list
    }

    override fun fetchMore(): List<ForumListItem>? {
        var list: List<ForumListItem>? = null
        when (listType) {
            // The dashboard pages through the full forum endpoint with no limit.
            ForumListType.DASHBOARD, ForumListType.FORUM_ALL -> forumAllApi.getList(skip = offset)
            ForumListType.MARKET -> marketApi.getList(skip = offset)
            ForumListType.POST -> postApi.getList(skip = offset)
            ForumListType.NEWS -> newsApi.getList(skip = offset)
            ForumListType.SPECIAL_OFFER -> specialOfferApi.getList(skip = offset)
        }.fetch(
            responseCallback = { json ->
                allFetched(json.paging.is_last)
                list = json.stream_items.mapNotNull { fromJson(it)?.copy(listType = listType) }
            }
        )
        return list
    }

    override val refresh = 10.SEC
}
