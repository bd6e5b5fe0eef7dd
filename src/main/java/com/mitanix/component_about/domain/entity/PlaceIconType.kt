package com.mitanix.component_about.domain.entity

import androidx.annotation.DrawableRes

/**
 * The map marker of a place; the API's icon names that match none of these are OTHER.
 */
enum class PlaceIconType(@DrawableRes val iconResId: Int? = null) {
    MY_BUILDING,
    OTHER
}
