/*
 * Copies the community module's enabled flag from its JSON form into the domain entity.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.CommunitySettingsModuleJson
import com.mitanix.component_settings.domain.entity.CommunitySettingsModule

object CommunitySettingsModuleMapper :
    BaseMapper<CommunitySettingsModule, CommunitySettingsModuleJson> {

    /**
     * The modules mapper calls this only when the community section is present, so json here is
     * never null.
     */
    override fun fromJson(json: CommunitySettingsModuleJson): CommunitySettingsModule =
        with(json) {
            CommunitySettingsModule(
                enabled = enabled
            )
        }

    override fun toJson(entity: CommunitySettingsModule): CommunitySettingsModuleJson {
        throw NotImplementedError()
    }
}
