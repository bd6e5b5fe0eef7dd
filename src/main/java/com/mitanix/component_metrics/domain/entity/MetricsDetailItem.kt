/*
 * Domain metric detail in which the store fields gain a Url suffix and gallery holds domain Image
 * objects.
 */
package com.mitanix.component_metrics.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class MetricsDetailItem(
    val id: Long,
    val name: String?,
    val overline: String?,
    val underline: String?,
    val text: String?,
    val gallery: List<Image>?,
    val url: String?,
    val appStoreUrl: String?,
    val googlePlayUrl: String?
)
