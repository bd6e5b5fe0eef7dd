package com.mitanix.component_about.domain.entity

import androidx.annotation.DrawableRes
import com.mitanix.component_about.R

/**
 * The map marker of a place; the API's icon names that match none of these are OTHER. Every type
 * but MY_BUILDING (drawn from the building logo) has an icon.
 */
enum class PlaceIconType(@DrawableRes val iconResId: Int? = null) {
    MY_BUILDING,
    OTHER(R.drawable.ic_image_placeholder)
}
