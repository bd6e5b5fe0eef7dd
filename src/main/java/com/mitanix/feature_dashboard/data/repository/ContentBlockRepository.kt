/*
 * Loads the detail of one content block by its id, with the already fetched list for the same
 * dashboard type as a fallback entity. The list repository comes from Koin with dashboardType as
 * its parameter, and the detail request is sent without the signed-in user's UUID, unlike the list
 * request.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.mitanix.feature_dashboard.data.mapper.ContentBlockMapper
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ContentBlockRepository(
    private val dashboardType: DashboardType,
    private val contentBlockId: Long
) :
    BaseFetchMemoryRepository<ContentBlock, ContentBlockJson>(
        mapper = ContentBlockMapper
    ) {

    private val dashboardApi: DashboardApi by inject()
    private val contentBlockListRepository:
            ContentBlockListRepository by inject {
        parametersOf(dashboardType)
    }

    /**
     * Evaluated once on first access, so it reflects the list at that moment; it is null if the
     * list has no value yet or holds no block with this id.
     */
    override val defaultEntity: ContentBlock? by lazy {
        contentBlockListRepository
            .list
            .value
            ?.firstOrNull { it.id == contentBlockId }
    }

    override fun fetch(): ContentBlock? {
        var entity: ContentBlock? = null
        dashboardApi.getContentBlockDetail(contentBlockId)
            .fetch {
                entity = it.content_block?.let { json ->
                    fromJson(json)
                }
            }
        return entity
    }
}
