/*
 * Converts the parking module settings from JSON to the domain entity, copying the enabled flag,
 * the guest invitation setting and the reservation days-ahead value field by field without
 * validation or defaults.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.ParkingSettingsModuleJson
import com.mitanix.component_settings.domain.entity.ParkingSettingsModule

object ParkingSettingsModuleMapper :
    BaseMapper<ParkingSettingsModule, ParkingSettingsModuleJson> {

    override fun fromJson(json: ParkingSettingsModuleJson): ParkingSettingsModule =
        with(json) {
            ParkingSettingsModule(
                enabled = enabled,
                guestInvitation = guest_invitation,
                reservationDaysAhead = reservation_days_ahead
            )
        }

    override fun toJson(entity: ParkingSettingsModule): ParkingSettingsModuleJson {
        throw NotImplementedError()
    }
}
