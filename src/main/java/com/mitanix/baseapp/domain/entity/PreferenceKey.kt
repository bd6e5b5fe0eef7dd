/*
 * Seven on/off settings and seen-flags, each stored under its constant's name.
 */
package com.mitanix.baseapp.domain.entity

/**
 * Boolean preferences that AppStateRepository stores under [key].
 */
enum class PreferenceKey {
    BLE_MOBILE_ACCESS_ENABLED,
    ELEVATORS_ENABLED,
    LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED,
    INVITATION_DESCRIPTION_READ,
    COMPANY_SETTINGS_ALL_AS_VIPS_DIALOG_SEEN,
    SPECIAL_OFFER_PERMISSION_SHOWN,
    USER_PSEUDO_ID_ENABLED;

    /**
     * Renaming a constant changes this key, and values saved under the old name are no longer
     * found.
     */
    val key: String
        get() = name
}
