/*
 * Converts a guide attachment JSON record into GuideAttachment, copying its identity, file name
 * and rank and linking it to its guide through about_guide_id.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GuideAttachmentJson
import com.mitanix.component_about.domain.entity.GuideAttachment

internal object GuideAttachmentMapper: BaseMapper<GuideAttachment, GuideAttachmentJson> {

    override fun fromJson(json: GuideAttachmentJson): GuideAttachment {
        // The file_id value is passed to ImageMapper, so fileId holds ImageMapper's result rather
        // than the raw JSON value. A null file_id leaves fileId null.
        return GuideAttachment(
            id = json.id,
            fileName = json.file_name,
            rank = json.rank,
            fileId = json.file_id?.let {
                ImageMapper.fromJson(it)
            },
            relatedGuideId = json.about_guide_id,
        )
    }

    override fun toJson(entity: GuideAttachment): GuideAttachmentJson {
        throw NotImplementedError()
    }

}
