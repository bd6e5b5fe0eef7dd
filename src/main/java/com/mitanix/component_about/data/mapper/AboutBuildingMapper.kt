/*
 * Builds the domain AboutBuilding from its JSON form, copying the text fields as they arrive and
 * converting the gallery one image at a time with ImageMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.AboutBuildingJson
import com.mitanix.component_about.domain.entity.AboutBuilding

internal object AboutBuildingMapper: BaseMapper<AboutBuilding, AboutBuildingJson> {

    override fun fromJson(json: AboutBuildingJson): AboutBuilding {
        // Name, address and description pass through unchanged, nulls included. A missing gallery
        // becomes an empty mutable list, and mapTo keeps the source order.
        return AboutBuilding(
            name = json.name,
            address = json.address,
            gallery = json.gallery?.mapTo(mutableListOf()) {
                ImageMapper.fromJson(it)
            } ?: mutableListOf(),
            description = json.description,
        )
    }

    override fun toJson(entity: AboutBuilding): AboutBuildingJson {
        TODO()
    }

}
