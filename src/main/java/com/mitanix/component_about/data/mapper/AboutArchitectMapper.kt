/*
 * Converts a parsed architect JSON record into the domain AboutArchitect entity through the shared
 * BaseMapper contract.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.AboutArchitectJson
import com.mitanix.component_about.domain.entity.AboutArchitect

internal object AboutArchitectMapper: BaseMapper<AboutArchitect, AboutArchitectJson> {
    override fun fromJson(json: AboutArchitectJson): AboutArchitect {
        // A missing name, company or quote becomes an empty string, while a missing image stays
        // null and never reaches ImageMapper.
        return AboutArchitect(
            name = json.name.orEmpty(),
            company = json.company.orEmpty(),
            image = json.image?.run { ImageMapper.fromJson(this) },
            quote = json.quote.orEmpty(),
        )
    }

    override fun toJson(entity: AboutArchitect): AboutArchitectJson {
        TODO()
    }

}
