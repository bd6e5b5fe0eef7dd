/*
 * Copies a parsed image into the domain Image. Only the thumbnail_pattern key is renamed, to
 * thumbnailPattern, and all values pass through unchanged.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.domain.entity.Image

object ImageMapper : BaseMapper<Image, ImageJson> {

    override fun fromJson(json: ImageJson): Image {
        return Image(
            url = json.url,
            id = json.id,
            thumbnailPattern = json.thumbnail_pattern
        )
    }

    override fun toJson(entity: Image): ImageJson {
        throw NotImplementedError()
    }
}
