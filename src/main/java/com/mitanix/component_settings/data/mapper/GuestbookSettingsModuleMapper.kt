/*
 * Copies the guestbook module's enabled flag from its JSON form into the domain entity; it has the
 * community mapper's shape but yields its own entity type, which the modules mapper stores in its
 * guestbook field.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.GuestbookSettingsModuleJson
import com.mitanix.component_settings.domain.entity.GuestbookSettingsModule

object GuestbookSettingsModuleMapper :
    BaseMapper<GuestbookSettingsModule, GuestbookSettingsModuleJson> {

    override fun fromJson(json: GuestbookSettingsModuleJson): GuestbookSettingsModule =
        with(json) {
            GuestbookSettingsModule(
                enabled = enabled
            )
        }

    override fun toJson(entity: GuestbookSettingsModule): GuestbookSettingsModuleJson {
        throw NotImplementedError()
    }
}
