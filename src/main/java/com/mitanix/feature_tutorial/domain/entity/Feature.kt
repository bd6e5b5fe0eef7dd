/*
 * Pairs a string resource for a feature's display name with its FeatureType.
 */
package com.mitanix.feature_tutorial.domain.entity

import androidx.annotation.StringRes

data class Feature(
        @StringRes
        val featureNameResId: Int,
        val featureType: FeatureType
)
