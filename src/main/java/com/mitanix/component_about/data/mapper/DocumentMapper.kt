/*
 * Turns a document JSON record into the Document entity, copying its metadata and delegating the
 * nested file record to DocumentFileMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.DocumentJson
import com.mitanix.component_about.domain.entity.Document

internal object DocumentMapper : BaseMapper<Document, DocumentJson> {

    override fun fromJson(json: DocumentJson): Document {
        // size and mime are copied without checks. A missing file leaves file null instead of
        // calling DocumentFileMapper.
        return Document(
            id = json.id,
            name = json.name,
            description = json.description,
            size = json.size,
            mime = json.mime,
            file = json.file?.run { DocumentFileMapper.fromJson(this) },
        )
    }

    override fun toJson(entity: Document): DocumentJson {
        TODO()
    }

}
