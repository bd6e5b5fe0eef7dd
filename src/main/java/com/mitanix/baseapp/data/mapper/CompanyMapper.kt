/*
 * Converts a parsed company into the domain model, trimming the name and passing the optional
 * image through ImageMapper.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.domain.entity.Company

object CompanyMapper : BaseMapper<Company, CompanyJson> {

    override fun fromJson(json: CompanyJson): Company {
        // Unlike CompanyDetailMapper, this keeps uuid and maps no location list. The other fields
        // are copied as they are, and a null image stays null.
        return Company(
            id = json.id,
            uuid = json.uuid,
            name = json.name.trim(),
            annotation = json.annotation,
            image = json.image?.let { ImageMapper.fromJson(json = it) },
            location = json.location,
            category = json.category,
            phone = json.phone,
            url = json.url,
            email = json.email,
            facebook = json.facebook,
            linkedin = json.linkedin,
            content = json.content
        )
    }

    override fun toJson(entity: Company): CompanyJson {
        throw NotImplementedError()
    }
}
