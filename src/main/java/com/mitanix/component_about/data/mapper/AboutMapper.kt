/*
 * Assembles the whole About aggregate from its JSON root. The building goes to
 * AboutBuildingMapper, the architect to AboutArchitectMapper, gallery images to ImageMapper and
 * facts to AboutFactMapper, and each nested mapper runs only when its JSON part is present.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.AboutJson
import com.mitanix.component_about.domain.entity.About

internal object AboutMapper : BaseMapper<About, AboutJson> {

    override fun fromJson(json: AboutJson): About {
        // An absent building or architect stays null, while an absent gallery or facts list
        // becomes an empty mutable list, so callers can iterate those lists without null checks.
        return About(
            building = json.about_building?.let { AboutBuildingMapper.fromJson(it) },
            architect = json.architect?.let { AboutArchitectMapper.fromJson(it) },
            gallery = json.gallery?.mapTo(mutableListOf()) {
                ImageMapper.fromJson(it)
            } ?: mutableListOf(),
            facts = json.facts?.mapTo(mutableListOf()) {
                AboutFactMapper.fromJson(it)
            } ?: mutableListOf(),
        )
    }

    override fun toJson(entity: About): AboutJson {
        throw NotImplementedError()
    }

}
