/*
 * Loads the About entity through the injected AboutApi and converts the response's about field
 * with AboutMapper for the memory repository base.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.AboutJson
import com.mitanix.component_about.data.mapper.AboutMapper
import com.mitanix.component_about.domain.entity.About
import org.koin.core.component.inject

class AboutRepository : BaseFetchMemoryRepository<About, AboutJson>(AboutMapper) {

    private val api: AboutApi by inject()

    override fun fetch(): About? {
        var entity: About? = null
        // The result is whatever the callback assigned by the time fetch returns. If the callback
        // did not run, null is returned.
        api.getAbout().fetch { res ->
            entity = fromJson(res.about)
        }
        return entity
    }
}
