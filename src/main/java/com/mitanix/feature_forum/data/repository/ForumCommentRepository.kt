/*
 * Loads the comment list for one forum item through ForumCommentApi and maps each JSON comment
 * with fromJson, dropping any that map to null. fetch requests the first page and fetchMore passes
 * the base class's offset, and both pass the server's is_last flag to allFetched. For any item
 * type other than market, post or news, no request is made: the list is marked complete and null
 * is returned.
 */
package com.mitanix.feature_forum.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.data.mapper.ForumCommentMapper
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.component_forum.domain.entity.ForumItemType
import org.koin.core.component.inject

class ForumCommentRepository(
    private val forumItemId: Long,
    private val itemType: ForumItemType
) : BaseLazyFetchMemoryListRepository<ForumComment, ForumCommentJson>(ForumCommentMapper) {

    override val refresh: Long = 5

    private val commentApi: ForumCommentApi by inject()

    override fun fetch(): List<ForumComment>? {
        var entityList: List<ForumComment>? = null

        // Only these three types have comments requested; for every other type the else branch
        // ends paging at once.
        if (listOf(ForumItemType.MARKET, ForumItemType.POST, ForumItemType.NEWS).contains(itemType)) {
            commentApi.getForumCommentList(
                itemType.apiCode,
                forumItemId
            ).fetch { responseJson ->
                allFetched(responseJson.paging.is_last)
                // entityList is set only inside the fetch callback, so if the callback does not
                // run, the method returns null.
                entityList = responseJson.comments.mapNotNull { fromJson(it) }
            }
        } else {
            allFetched(true)
        }

        return entityList
    }

    override fun fetchMore(): List<ForumComment>? {
        var entityList: List<ForumComment>? = null

        if (listOf(ForumItemType.MARKET, ForumItemType.POST, ForumItemType.NEWS).contains(itemType)) {
            // Same request as fetch, plus the base class's offset so the next page is loaded.
            commentApi.getForumCommentList(
                itemType.apiCode,
                forumItemId,
                offset
            ).fetch { responseJson ->
                allFetched(responseJson.paging.is_last)
                entityList = responseJson.comments.mapNotNull { fromJson(it) }
            }
        } else {
            // Marking the list complete here means fetchMore makes no request for unsupported
            // types.
            allFetched(true)
        }

        return entityList
    }


}
