/*
 * Domain metric row where status and type are enums, both nullable.
 */
package com.mitanix.component_metrics.domain.entity

data class MetricsListItem(
    val id: Long,
    val name: String?,
    val value: String?,
    val status: MetricsStatus?,
    val description: String?,
    val type: MetricsType?
)
