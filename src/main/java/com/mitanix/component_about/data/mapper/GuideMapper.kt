/*
 * Converts a guide JSON record into Guide, copying its text fields and mapping the cover image
 * through ImageMapper and each attachment through GuideAttachmentMapper. GuideCategoryMapper calls
 * it for every guide in a category.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.domain.entity.Guide

internal object GuideMapper: BaseMapper<Guide, GuideJson> {

    override fun fromJson(json: GuideJson): Guide {
        // Unlike the list fields in the About, building and category mappers, a missing
        // attachments list leaves attachments null, not empty. ArrayList(10) only sets the initial
        // capacity, so more than ten attachments still fit.
        return Guide(
            id = json.id,
            name = json.name,
            type = json.type,
            company = json.company,
            subtitle = json.subtitle,
            text = json.text,
            coverImage = json.cover_image?.let { ImageMapper.fromJson(it) },
            attachments = json.attachments?.mapTo(
                ArrayList(10)
            ) {
                GuideAttachmentMapper.fromJson(it)
            }
        )
    }

    override fun toJson(entity: Guide): GuideJson {
        TODO()
    }

}
