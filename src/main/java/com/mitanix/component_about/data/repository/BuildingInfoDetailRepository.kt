/*
 * Loads the same About data as AboutRepository through AboutApi. It starts from what
 * AboutRepository already holds as its default entity.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.AboutJson
import com.mitanix.component_about.data.mapper.AboutMapper
import com.mitanix.component_about.domain.entity.About
import org.koin.core.component.inject

class BuildingInfoDetailRepository : BaseFetchMemoryRepository<About, AboutJson>(AboutMapper) {
    private val api: AboutApi by inject()
    private val aboutRepository: AboutRepository by inject()

    /**
     * lazy reads aboutRepository's value only once, at first access, so later changes there are
     * not picked up. It is null if that repository held nothing then.
     */
    override val defaultEntity: About? by lazy { aboutRepository.entity.value }

    override fun fetch(): About? {
        var entity: About? = null
        // As in AboutRepository, a null result means the callback set nothing before fetch
        // returned.
        api.getAbout().fetch { res ->
            entity = fromJson(res.about)
        }
        return entity
    }
}
