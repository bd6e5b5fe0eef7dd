/*
 * Lists the tutorial features to present, as a non-null list.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialSettingsModule(
    val tutorialFeatures: List<TutorialFeature>
)
