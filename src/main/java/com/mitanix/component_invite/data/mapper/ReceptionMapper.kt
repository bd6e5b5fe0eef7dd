/*
 * Copies each reception field from JSON into the domain entity unchanged and by position, so the
 * argument order must track Reception's constructor. Timestamps pass through without parsing.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.mitanix.component_invite.domain.entity.Reception

object ReceptionMapper : BaseMapper<Reception, ReceptionJson> {
    override fun fromJson(json: ReceptionJson): Reception {
         return Reception(
                 json.id,
                 json.uuid,
                 json.created_at,
                 json.updated_at,
                 json.name,
                 json.is_company_default)
    }

    override fun toJson(entity: Reception): ReceptionJson {
        throw NotImplementedError()
    }
}
