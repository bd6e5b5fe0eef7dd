/*
 * Settings as read by Moshi's generated adapter, with three optional sections. The body turns the
 * modules and app sections into flat values, computed once when an instance is built. A missing
 * section or field falls back to a default: false for flags, HID for the card provider, 14 days
 * ahead, and lock codes 1 and 2.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

import eu.dralania.sharryaccess.domain.entity.CardProvider

@JsonClass(generateAdapter = true)
data class Settings(
    val general: SettingsGeneral? = null,
    val app: SettingsApp? = null,
    val modules: SettingsModules? = null
) {
    val accessEnabled = modules?.access?.enabled ?: false
    val acsPhotoEnabled = modules?.access?.acsPhotoEnabled ?: false
    /**
     * Always a one-element list, so a missing provider yields listOf(HID).
     */
    val accessCardsProvider = listOf(modules?.access?.cardsProvider ?: CardProvider.HID)
    val communityEnabled = modules?.community?.enabled ?: false
    val eventsEnabled = modules?.events?.enabled ?: false
    val facilityReportsEnabled = modules?.facilityReports?.enabled ?: false
    val forumsAndMarketEnabled = modules?.forumsAndMarket?.enabled ?: false
    val guestbookEnabled = modules?.guestbook?.enabled ?: false
    val elevatorsPrecallEnabled = modules?.access?.elevatorsPrecallEnabled ?: false
    val newsEnabled = modules?.news?.enabled ?: false
    val parkingEnabled = modules?.parking?.enabled ?: false
    val parkingGuestInvitation = modules?.parking?.guestInvitation ?: false
    /**
     * Defaults to 14 when the parking section or its field is absent.
     */
    val reservationDaysAhead = modules?.parking?.reservationDaysAhead ?: 14
    val reservationsEnabled = modules?.reservations?.enabled ?: false
    val specialOffersEnabled = modules?.specialOffers?.enabled ?: false
    val transportEnabled = modules?.transport?.enabled ?: false
    /**
     * The only derived value with no default, so it stays null when absent.
     */
    val appMinimalAndroidVersion = app?.minimalAndroidVersion
    val lockCodes = modules?.access?.lockCodes ?: listOf(1, 2)
}
