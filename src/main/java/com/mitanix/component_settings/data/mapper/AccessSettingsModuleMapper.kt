/*
 * Builds the access module entity from its JSON form, parsing the comma-separated lock code text
 * into integers and resolving the card provider name through toEnum.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_settings.data.json.entity.AccessSettingsModuleJson
import com.mitanix.component_settings.domain.entity.AccessSettingsModule
import eu.dralania.sharryaccess.domain.entity.CardProvider

object AccessSettingsModuleMapper :
    BaseMapper<AccessSettingsModule, AccessSettingsModuleJson> {

    override fun fromJson(json: AccessSettingsModuleJson): AccessSettingsModule =
        with(json) {
            // Pieces are trimmed and blanks dropped, so " 3, ,5" gives [3, 5]; a null field gives
            // an empty list, and a non-numeric piece makes toInt throw NumberFormatException.
            val lockCodes =
                lock_code?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                    ?.map { it.toInt() }?.toMutableList() ?: mutableListOf()
            // Appended after parsing, so [3, 5] becomes [3, 5, 1, 2] and a null field still yields
            // [1, 2].
            lockCodes.addAll(listOf(1, 2))

            AccessSettingsModule(
                acsPhotoEnabled = acs_photo_enabled,
                enabled = enabled,
                lockCodes = lockCodes,
                cardsProvider = CardProvider::class.toEnum(cards_provider),
                elevatorsPrecallEnabled = elevators_precall_enabled,
                elevatorsPrecallDefault = elevators_precall_default
            )
        }

    override fun toJson(entity: AccessSettingsModule): AccessSettingsModuleJson {
        throw NotImplementedError()
    }
}
