package com.mitanix.component_metrics.domain.entity

/**
 * EMPTY shows no value; NUMBER_ONLY shows the value without a status colour.
 */
enum class MetricsType {
    EMPTY,
    NUMBER_ONLY
}
