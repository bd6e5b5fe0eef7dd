/*
 * Fetches the dashboard's guides with preview text and maps each JSON entry to Guide, so the
 * memory list base class can hold the result.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.data.mapper.GuideMapper
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject

/**
 * repository: 대쉬보드 가이드 표시목록
 */
internal class GuidesDashboardRepository :
    BaseFetchMemoryListRepository<Guide, GuideJson>(mapper = GuideMapper) {
    private val api: AboutApi by inject()

    override fun fetch(): List<Guide>? {
        var guides: List<Guide>? = null
        api.getGuides(withPreviewText = true)
            .fetch {
                // mapNotNull drops entries for which fromJson gives null, so the list can be
                // shorter than the response; guides stays null if the block never runs.
                guides = it.guides.mapNotNull { json -> fromJson(json) }
            }
        return guides
    }
}
