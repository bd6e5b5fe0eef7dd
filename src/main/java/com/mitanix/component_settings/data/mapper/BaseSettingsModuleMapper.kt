/*
 * Maps the JSON form of a module that carries only an enabled flag into the domain entity; the
 * modules mapper reuses it for several modules that share this shape.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.BaseSettingsModuleJson
import com.mitanix.component_settings.domain.entity.BaseSettingsModule

object BaseSettingsModuleMapper :
    BaseMapper<BaseSettingsModule, BaseSettingsModuleJson> {

    override fun fromJson(json: BaseSettingsModuleJson): BaseSettingsModule =
        with(json) {
            BaseSettingsModule(
                enabled = enabled
            )
        }

    override fun toJson(entity: BaseSettingsModule): BaseSettingsModuleJson {
        throw NotImplementedError()
    }
}
