package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Each key is optional; tutorial maps a feature name to whether its page shows.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SettingsModulesJson(
    val access: AccessSettingsModuleJson?,
    val community: CommunitySettingsModuleJson?,
    val events: BaseSettingsModuleJson?,
    val facility_reports: BaseSettingsModuleJson?,
    val forums_and_market: BaseSettingsModuleJson?,
    val guestbook: GuestbookSettingsModuleJson?,
    val news: BaseSettingsModuleJson?,
    val parking: ParkingSettingsModuleJson?,
    val reservations: BaseSettingsModuleJson?,
    val special_offers: BaseSettingsModuleJson?,
    val transport: BaseSettingsModuleJson?,
    val tutorial: Map<String, Boolean>?
)
