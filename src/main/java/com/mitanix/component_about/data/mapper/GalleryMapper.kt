/*
 * Maps a gallery JSON entry into the Gallery entity, copying id, title, type and rank and
 * converting the optional file with ImageMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GalleryJson
import com.mitanix.component_about.domain.entity.Gallery

internal object GalleryMapper : BaseMapper<Gallery, GalleryJson> {

    override fun fromJson(json: GalleryJson): Gallery {
        // rank is copied unchanged and no sorting happens here. A null file stays null.
        return Gallery(
            id = json.id,
            title = json.title,
            type = json.type,
            rank = json.rank,
            file = json.file?.run { ImageMapper.fromJson(this) },
        )
    }

    override fun toJson(entity: Gallery): GalleryJson {
        TODO()
    }

}
