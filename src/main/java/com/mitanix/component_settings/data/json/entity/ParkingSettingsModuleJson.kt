/*
 * Parking-module settings parsed by Moshi: the nullable enabled flag goes to
 * BaseSettingsModuleJson, alongside nullable guest_invitation and reservation_days_ahead values.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParkingSettingsModuleJson(
    override val enabled: Boolean?,
    val guest_invitation: Boolean?,
    val reservation_days_ahead: Int?
) : BaseSettingsModuleJson(
    enabled
)
