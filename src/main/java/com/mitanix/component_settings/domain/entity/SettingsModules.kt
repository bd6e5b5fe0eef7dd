package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

/**
 * A module the server doesn't list stays null.
 */
@JsonClass(generateAdapter = true)
data class SettingsModules(
    val access: AccessSettingsModule? = null,
    val community: CommunitySettingsModule? = null,
    val events: BaseSettingsModule? = null,
    val facilityReports: BaseSettingsModule? = null,
    val forumsAndMarket: BaseSettingsModule? = null,
    val guestbook: GuestbookSettingsModule? = null,
    val news: BaseSettingsModule? = null,
    val parking: ParkingSettingsModule? = null,
    val reservations: BaseSettingsModule? = null,
    val specialOffers: BaseSettingsModule? = null,
    val transport: BaseSettingsModule? = null,
    val tutorial: TutorialSettingsModule? = null,
    val productsModule: CommunitySettingsModule? = null,
    val iotRegistryModule: BaseSettingsModule? = null,
    val guestbookModule: BaseSettingsModule? = null
)
