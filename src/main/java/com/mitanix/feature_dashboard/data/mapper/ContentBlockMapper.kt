/*
 * Builds the domain ContentBlock from its parsed JSON, copying scalar fields and handing each
 * photo to ImageMapper and each attachment to ContentBlockAttachmentMapper; like the other mappers
 * here, it converts only from JSON.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.mitanix.feature_dashboard.domain.entity.ContentBlock

internal object ContentBlockMapper : BaseMapper<ContentBlock, ContentBlockJson> {

    override fun fromJson(json: ContentBlockJson) = with(json) {
        // A null photos or attachments list stays null rather than becoming empty, while an empty
        // list maps to an empty list.
        ContentBlock(
            id = id,
            title = title,
            category = category,
            perex = perex,
            body = body,
            phoneNumber = phone_number,
            website = website,
            email = email,
            facebook = facebook,
            dashboard = dashboard,
            photos = photos?.map { image -> ImageMapper.fromJson(image) },
            attachments = attachments?.map { attachment ->
                ContentBlockAttachmentMapper.fromJson(attachment)
            }
        )
    }

    override fun toJson(entity: ContentBlock): ContentBlockJson =
        throw NotImplementedError()
}
