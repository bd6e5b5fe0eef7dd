/*
 * Copies a document file's JSON fields into the DocumentFile entity without transformation.
 * DocumentMapper calls it for the nested file of each document.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.DocumentFileJson
import com.mitanix.component_about.domain.entity.DocumentFile

internal object DocumentFileMapper : BaseMapper<DocumentFile, DocumentFileJson> {

    override fun fromJson(json: DocumentFileJson): DocumentFile {
        // thumbnail_pattern is stored as it arrives in thumbnailPattern, with no expansion at this
        // point.
        return DocumentFile(
            id = json.id,
            uuid = json.uuid,
            url = json.url,
            thumbnailPattern = json.thumbnail_pattern,
        )
    }

    override fun toJson(entity: DocumentFile): DocumentFileJson {
        throw NotImplementedError()
    }
}
