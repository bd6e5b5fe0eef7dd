/*
 * Converts a parsed attachment JSON into the domain ContentBlockAttachment by copying each field,
 * renaming snake_case keys such as file_name and thumbnail_pattern to camelCase;
 * ContentBlockMapper calls it once per attachment, and conversion runs only from JSON to domain.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockAttachmentJson
import com.mitanix.feature_dashboard.domain.entity.ContentBlockAttachment

internal object ContentBlockAttachmentMapper :
    BaseMapper<ContentBlockAttachment, ContentBlockAttachmentJson> {

    override fun fromJson(json: ContentBlockAttachmentJson) =
        ContentBlockAttachment(
            id = json.id,
            fileName = json.file_name,
            rank = json.rank,
            uuid = json.uuid,
            url = json.url,
            thumbnailPattern = json.thumbnail_pattern
        )

    override fun toJson(entity: ContentBlockAttachment): ContentBlockAttachmentJson =
        throw NotImplementedError()
}
