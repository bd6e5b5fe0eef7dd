package com.mitanix.component_about.domain.entity

/**
 * fullText is the value followed by its unit, e.g. "42 floors".
 */
data class AboutFact(
    val name: String?,
    val unit: String?,
    val value: String?,
    val iconType: AboutFactIconType
) {
    val fullText: String get() = listOfNotNull(value, unit).joinToString(" ")
}
