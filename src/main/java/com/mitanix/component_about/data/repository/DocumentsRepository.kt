/*
 * Loads the documents list through AboutApi and converts each JSON item with DocumentMapper for
 * the list memory repository.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.DocumentJson
import com.mitanix.component_about.data.mapper.DocumentMapper
import com.mitanix.component_about.domain.entity.Document
import org.koin.core.component.inject

class DocumentsRepository : BaseFetchMemoryListRepository<Document, DocumentJson>(DocumentMapper) {
    private val api: AboutApi by inject()

    override fun fetch(): List<Document>? {
        var documents: List<Document>? = null
        // A missing documents list becomes an empty list rather than null, and mapNotNull skips
        // items that map to null. A null return therefore means the callback did not run.
        api.getDocuments().fetch { res ->
            documents = res.documents?.mapNotNull(::fromJson) ?: listOf()
        }
        return documents
    }
}
