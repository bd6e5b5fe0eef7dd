/*
 * Pages through the full guide list. fetch loads the first page of size limit, and fetchMore
 * requests the next one starting at offset. Both hand the server's is_last flag to allFetched, so
 * the lazy base class, which owns limit and offset, knows when paging is finished.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.data.mapper.GuideMapper
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject

/**
 * repository: 여행가이드 전체목록
 */
class GuidesRepository :
    BaseLazyFetchMemoryListRepository<Guide, GuideJson>(GuideMapper) {
    private val api: AboutApi by inject()

    override fun fetch(): List<Guide>? {
        var guides: List<Guide>? = null
        api.getGuides(limit = limit)
            .fetch {
                // Reports whether this page is the last before mapping, so the end of paging is
                // recorded even if every entry maps to null.
                allFetched(it.paging.is_last)
                guides = it.guides.mapNotNull { json -> fromJson(json) }
            }
        return guides
    }

    override fun fetchMore(): List<Guide>? {
        var guides: List<Guide>? = null
        // Same as fetch except that it starts at offset instead of the first item.
        api.getGuides(offset = offset, limit = limit)
            .fetch {
                allFetched(it.paging.is_last)
                guides = it.guides.mapNotNull { json -> fromJson(json) }
            }
        return guides
    }
}
