/*
 * Turns the tutorial map of feature names to visibility flags into the list of features to show.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.component_settings.domain.entity.TutorialSettingsModule

object TutorialSettingsModuleMapper :
    BaseMapper<TutorialSettingsModule, Map<String, Boolean>> {

    override fun fromJson(json: Map<String, Boolean>): TutorialSettingsModule =
        with(json) {
            // Entries set to false or whose name toEnum cannot resolve are dropped; the rest go
            // through valueOf on the upper-cased name, which throws IllegalArgumentException if
            // that form matches no constant.
            val tutorialFeatures = entries
                .filter { (feature, isVisible) ->
                    isVisible && TutorialFeature::class.toEnum(feature) != null
                }
                .map { (feature) -> TutorialFeature.valueOf(feature.uppercase()) }

            TutorialSettingsModule(
                tutorialFeatures = tutorialFeatures
            )
        }

    override fun toJson(entity: TutorialSettingsModule): Map<String, Boolean> {
        throw NotImplementedError()
    }
}
