/*
 * Loads one guide's details by itemId from AboutApi and maps the JSON with GuideMapper through the
 * memory repository base class. Until the detail arrives, defaultEntity offers the matching guide
 * already held in the list of GuidesRepository, so an item picked from that list can be shown at
 * once.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.data.mapper.GuideMapper
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject

/**
 * repository: [Guide] 가이드 세부정보
 */
internal class GuideDetailRepository(
    private val itemId: Long,
) : BaseFetchMemoryRepository<Guide, GuideJson>(mapper = GuideMapper) {
    private val api: AboutApi by inject()

    // 여행 가이드 목록
    private val guidesRepository: GuidesRepository by inject()

    // 기본값: 여행 가이드 목록에서 보여지는 가이드항목
    private val defaultEntityLazy: Guide? by lazy {
        // Evaluated once on first access; if the list is not loaded yet or lacks this id, null is
        // cached and later list updates are not picked up.
        guidesRepository.list.value?.find { it.id == itemId }
    }

    override val defaultEntity: Guide? get() = defaultEntityLazy

    override fun fetch(): Guide? {
        // Stays null unless the fetch block runs and assigns the mapped guide.
        var guide: Guide? = null
        api.getGuideDetail(itemId)
            .fetch {
                guide = fromJson(it.guide)
            }
        return guide
    }
}
