/*
 * Lists the dashboard widget kinds with their header and layout settings. Each constant passes at
 * most three positional arguments, so any setting left out keeps its default. No constant here
 * sets preferredHeight, which leaves every one at R.dimen.dimen_180.
 */
package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.mitanix.feature_dashboard.R

/**
 * The kinds of dashboard widget, by the names the API sends. nameResId is the header (none: no
 * header), isHeaderClickable opens the widget's list or detail, hasMoreItem ends the row with a
 * "more" item, preferredHeight is the height of that item in a grouped layout.
 */
enum class WidgetTypeJson(
    @StringRes val nameResId: Int? = null,
    val isHeaderClickable: Boolean = false,
    val hasMoreItem: Boolean = false,
    @DimenRes val preferredHeight: Int = R.dimen.dimen_180
) {
    /**
     * With all defaults, ACCESS has no header, a header that cannot be clicked and no more item.
     */
    ACCESS,
    LICENSE_PLATE(R.string.dashboard_widget_licensePlate),
    MESSAGE,
    PARKING_COUNTS(R.string.dashboard_widget_parking),
    /**
     * The arguments are positional: the header string, then isHeaderClickable true, then
     * hasMoreItem true.
     */
    PARKING_USER_RESERVATIONS(R.string.dashboard_widget_parkingReservations, true, true),
    EVENTS(R.string.dashboard_widget_events, true, true),
    COMMUNITY(R.string.dashboard_widget_community, true, true),
    FORUM(R.string.dashboard_widget_forum, true, true),
    NEWS(R.string.dashboard_widget_news, true, true),
    MARKET(R.string.dashboard_widget_market, true, true),
    SPECIAL_OFFERS(R.string.dashboard_widget_specialOffers, true, true),
    /**
     * Clickable header but no more item, since hasMoreItem keeps its false default.
     */
    LUNCHMENU(R.string.dashboard_widget_lunchMenu, true),
    RESTAURANTS(R.string.dashboard_widget_restaurants, true, true),
    POLLS(R.string.dashboard_widget_polls),
    TRANSPORTS(R.string.dashboard_widget_transports),
    METRICS(R.string.dashboard_widget_metrics),
    GALLERY(R.string.dashboard_widget_gallery),
    ABOUT_APP,
    ABOUT_BUILDINGS,
    ABOUT_CONTACTS(R.string.dashboard_widget_contacts),
    ABOUT_DOCUMENTS(R.string.dashboard_widget_documents),
    ABOUT_GUIDES(R.string.dashboard_widget_guides, true, true),
    COMPANIES(R.string.dashboard_widget_companies, true, true),
    NEIGHBORHOOD_RETAILERS(R.string.dashboard_widget_retailers, true, true),
    MY_RESERVATIONS(R.string.dashboard_widget_myReservations, true, true),
    /**
     * Same header string and flags as MY_RESERVATIONS, so both show an identical header;
     * INVITATIONS and MY_INVITATIONS pair up the same way.
     */
    RESERVATIONS_ACTIVE(R.string.dashboard_widget_myReservations, true, true),
    RESERVATION_PRODUCTS(R.string.dashboard_widget_reservationProducts, true, true),
    MY_INVITATIONS(R.string.dashboard_widget_myInvitations, true, true),
    INVITATIONS(R.string.dashboard_widget_myInvitations, true, true),
    WHAT_NOW(R.string.dashboard_widget_whatNow),
    CONTENT_BLOCK,
    PROFILE,
    /**
     * ONBOARDING, like LUNCHMENU, gets a clickable header without a more item.
     */
    ONBOARDING(R.string.dashboard_widget_onboarding, true),
    PENDING_USER,
    NOT_SIGNED_USER,
    AMENITIES_EMPTY,
    ELEVATORS(R.string.dashboard_elevators)
}
