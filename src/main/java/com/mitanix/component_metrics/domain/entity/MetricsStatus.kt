/*
 * Traffic-light status of a metric: green, orange or red.
 */
package com.mitanix.component_metrics.domain.entity

enum class MetricsStatus {
    GREEN,
    ORANGE,
    RED
}
