/*
 * Holds the string constants of the about feature's analytics in four nested groups: screen names,
 * one event name, user action names and context values. Callers reach each value through its
 * group, as in AboutAnalytics.Action.ACTION_CARD_TAP.
 */
package com.mitanix.feature_about.analytics

object AboutAnalytics {

    /**
     * Screen names; every value starts with "About" and joins its parts with underscores, e.g.
     * "About_GuideDetail".
     */
    object Screen {
        const val SCREEN_ABOUT = "About"
        const val SCREEN_ABOUT_APP = "About_App"
        const val SCREEN_ABOUT_BUILDING = "About_Building"
        const val SCREEN_NEIGHBOURHOOD = "About_Neighbourhood"
        const val SCREEN_NEIGHBOURHOOD_FILTERS = "About_Neighbourhood_Filters"
        const val SCREEN_CONTACTS = "About_Contacts"
        const val SCREEN_DOCUMENTS = "About_Documents"
        const val SCREEN_GUIDES = "About_Guides"
        const val SCREEN_GUIDE_DETAIL = "About_GuideDetail"
        const val SCREEN_PLACES = "About_Places"
        const val SCREEN_PLACES_DETAIL = "About_PlaceDetail"
        const val SCREEN_GALLERY = "About_Gallery"
    }

    /**
     * Only one event name is defined here.
     */
    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

    /**
     * Action values are written in UpperCamelCase, unlike the lowercase context values below.
     */
    object Action {
        const val ACTION_OPEN_WEB = "OpenOnWeb"
        const val ACTION_OPEN_FACEBOOK = "OpenOnFacebook"
        const val ACTION_FEEDBACK_TAP = "FeedbackTap"
        const val ACTION_FILTER_TAP = "FilterTap"
        const val ACTION_OPEN_FILTER_TAP = "OpenFilterTap"
        const val ACTION_MORE_LOAD = "MoreLoad"
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_CARD_TAP = "CardTap"
        const val ACTION_DETAIL_VIEW = "DetailView"
        const val ACTION_CALL_TAP = "CallTap"
        const val ACTION_EMAIL_TAP = "EmailTap"
        const val ACTION_OPEN_DOCUMENT = "OpenDocument"
    }

    /**
     * Lowercase context values. CONTEXT_PLACE holds the plural "places", so refer to the constant
     * rather than retyping the string from its name.
     */
    object Context {
        const val CONTEXT_APP = "app"
        const val CONTEXT_BUILDING = "building"
        const val CONTEXT_CONTACTS = "contacts"
        const val CONTEXT_GUIDES = "guides"
        const val CONTEXT_GUIDE = "guide"
        const val CONTEXT_DOCUMENTS = "documents"
        const val CONTEXT_PLACE = "places"
        const val CONTEXT_PROFILE = "profile"
    }
}
