/*
 * Turns a company setting read from JSON into the domain entity by copying module, key and value
 * unchanged.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips

object CompanySettingsAllAsVipsMapper : BaseMapper<CompanySettingsAllAsVips, CompanySettingsAllAsVipsJson> {

    override fun fromJson(json: CompanySettingsAllAsVipsJson): CompanySettingsAllAsVips {
         // The arguments are positional, so they must stay in the same order as the entity's
         // constructor.
         return CompanySettingsAllAsVips(
                json.module,
                json.key,
                json.value)
    }

    override fun toJson(entity: CompanySettingsAllAsVips): CompanySettingsAllAsVipsJson {
        throw NotImplementedError()
    }
}
