package com.mitanix.component_about.domain.entity

/**
 * value is the icon's name in the API.
 */
enum class AboutFactIconType(val value: String) {
    ARROW_UP("arrow_up"),
    STAIRS("stairs"),
    DOUBLE_ARROW("double_arrow"),
    TENANT_FIGURE("tenant_figure")
}
