package com.mitanix.component_about.domain.entity

import androidx.annotation.DrawableRes
import com.mitanix.component_about.R

/**
 * value is the icon's name in the API; iconResId is the icon the building-in-numbers row shows.
 */
enum class AboutFactIconType(val value: String, @DrawableRes val iconResId: Int) {
    ARROW_UP("arrow_up", R.drawable.ic_arrow_up),
    STAIRS("stairs", R.drawable.ic_fact_stairs),
    DOUBLE_ARROW("double_arrow", R.drawable.ic_fact_double_arrow),
    TENANT_FIGURE("tenant_figure", R.drawable.ic_person)
}
