/*
 * Maps a guide author JSON record into GuideAuthor, copying id, name and company and converting
 * the optional image with ImageMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GuideAuthorJson
import com.mitanix.component_about.domain.entity.GuideAuthor

internal object GuideAuthorMapper : BaseMapper<GuideAuthor, GuideAuthorJson> {

    override fun fromJson(json: GuideAuthorJson): GuideAuthor {
        // Unlike AboutArchitectMapper, a missing name or company is not replaced by an empty
        // string, so each keeps whatever the JSON held.
        return GuideAuthor(
            id = json.id,
            name = json.name,
            company = json.company,
            image = json.image?.let { ImageMapper.fromJson(it) },
        )
    }

    override fun toJson(entity: GuideAuthor): GuideAuthorJson {
        TODO()
    }

}
