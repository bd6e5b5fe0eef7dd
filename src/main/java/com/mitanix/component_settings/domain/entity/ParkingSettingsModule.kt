/*
 * Parking module settings, converted to and from JSON by ParkingSettingsModuleJsonAdapter; every
 * field may be null.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingSettingsModule(
    override val enabled: Boolean?,
    val guestInvitation: Boolean?,
    val reservationDaysAhead: Int?
): BaseSettingsModule(enabled = enabled)
