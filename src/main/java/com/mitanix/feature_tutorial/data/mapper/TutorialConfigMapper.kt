/*
 * Turns tutorial configuration JSON into TutorialConfig objects for the repository; only the
 * JSON-to-entity direction is implemented.
 */
package com.mitanix.feature_tutorial.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.mitanix.feature_tutorial.domain.entity.TutorialConfig

object TutorialConfigMapper : BaseMapper<TutorialConfig, TutorialConfigJson> {
    /**
     * The name is resolved to a TutorialFeature through toEnum, and a missing enabled flag counts
     * as disabled.
     */
    override fun fromJson(json: TutorialConfigJson): TutorialConfig = TutorialConfig(
        featureName = TutorialFeature::class.toEnum(json.name),
        enabled = json.enabled ?: false
    )

    override fun toJson(entity: TutorialConfig): TutorialConfigJson = throw NotImplementedError()
}
