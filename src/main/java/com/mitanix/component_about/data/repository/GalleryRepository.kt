/*
 * Loads the gallery list through AboutApi and converts each JSON item with GalleryMapper for the
 * list memory repository.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GalleryJson
import com.mitanix.component_about.data.mapper.GalleryMapper
import com.mitanix.component_about.domain.entity.Gallery
import org.koin.core.component.inject

class GalleryRepository : BaseFetchMemoryListRepository<Gallery, GalleryJson>(GalleryMapper) {

    private val api: AboutApi by inject()

    override fun fetch(): List<Gallery>? {
        var galleries: List<Gallery>? = null
        // Unlike contacts and documents, a missing galleries list is not replaced with an empty
        // one. The result stays null and can't be told apart from a callback that never ran.
        api.getGallery().fetch { res ->
            galleries = res.galleries?.mapNotNull(::fromJson)
        }
        return galleries
    }
}
