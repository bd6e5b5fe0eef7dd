/*
 * Converts a contact JSON record into the domain Contact, copying the identity and contact fields
 * directly and handing the optional image to ImageMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.ContactJson
import com.mitanix.component_about.domain.entity.Contact

internal object ContactMapper : BaseMapper<Contact, ContactJson> {

    override fun fromJson(json: ContactJson): Contact {
        // Only the image is transformed. When it is absent the run block is skipped and image
        // stays null.
        return Contact(
            id = json.id,
            name = json.name,
            description = json.description,
            profession = json.profession,
            phone = json.phone,
            email = json.email,
            image = json.image?.run { ImageMapper.fromJson(this) },
        )
    }

    override fun toJson(entity: Contact): ContactJson {
        TODO()
    }

}
