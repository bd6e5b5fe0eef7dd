/*
 * Builds the domain LunchMenu from LunchMenuJson, copying id, name, price and annotation and
 * turning the JSON files list into images through ImageMapper. A null files list gives null
 * images, and toJson throws NotImplementedError.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_canteen.data.json.entity.LunchMenuJson
import com.mitanix.component_canteen.domain.entity.LunchMenu

object LunchMenuMapper : BaseMapper<LunchMenu, LunchMenuJson> {
    override fun fromJson(json: LunchMenuJson): LunchMenu {
        return LunchMenu(
            id = json.id,
            name = json.name,
            price = json.price,
            images = json.files?.map { ImageMapper.fromJson(it) },
            annotation = json.annotation
        )
    }

    override fun toJson(entity: LunchMenu): LunchMenuJson {
        throw NotImplementedError()
    }
}
