/*
 * Domain form of one tutorial entry: a possibly null feature and whether it is enabled.
 */
package com.mitanix.feature_tutorial.domain.entity

import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialConfig(
        val featureName: TutorialFeature?,
        val enabled: Boolean
)
