/*
 * Converts a parsed company detail into the domain model in one direction only. It hands the
 * nested image to ImageMapper and each location tree to LocationMapper.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.mitanix.baseapp.domain.entity.CompanyDetail

object CompanyDetailMapper : BaseMapper<CompanyDetail, CompanyDetailJson> {

    override fun fromJson(json: CompanyDetailJson): CompanyDetail {
        // The name is trimmed of surrounding whitespace, and a null image or location list stays
        // null rather than becoming empty. A location missing its id or name makes LocationMapper
        // throw, which fails this whole conversion.
        return CompanyDetail(
            id = json.id,
            name = json.name.trim(),
            annotation = json.annotation,
            content = json.content,
            location = json.location,
            category = json.category,
            image = json.image?.let { ImageMapper.fromJson(json = it) },
            locations = json.locations?.map { LocationMapper.fromJson(json = it) },
            phone = json.phone,
            url = json.url,
            email = json.email,
            facebook = json.facebook,
            linkedin = json.linkedin
        )
    }

    override fun toJson(entity: CompanyDetail): CompanyDetailJson {
        throw NotImplementedError()
    }
}
