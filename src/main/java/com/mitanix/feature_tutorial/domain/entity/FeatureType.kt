/*
 * Lists the tutorial feature types, each with a lowercase key; no entry here sets a videoResId, so
 * it is null for all.
 */
package com.mitanix.feature_tutorial.domain.entity

import androidx.annotation.RawRes

enum class FeatureType(val featureName: String, @RawRes val videoResId: Int? = null) {
    ACCESS(featureName = "access"),
    EVENTS(featureName = "events"),
    MEETING(featureName = "meeting"),
    SHARING(featureName = "sharing"),
    COMMUNITY(featureName = "community"),
    INVITATIONS(featureName = "invitations"),
    ;
}
