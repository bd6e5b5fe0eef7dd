/*
 * Loads tutorial configurations through the Koin-injected TutorialApi and maps each JSON entry
 * with fromJson, which comes from the TutorialConfigMapper handed to the base class.
 */
package com.mitanix.feature_tutorial.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.feature_tutorial.data.api.TutorialApi
import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.mitanix.feature_tutorial.data.mapper.TutorialConfigMapper
import com.mitanix.feature_tutorial.domain.entity.TutorialConfig
import org.koin.core.component.inject

class TutorialConfigRepository : BaseFetchMemoryListRepository<TutorialConfig, TutorialConfigJson>(TutorialConfigMapper) {

    private val tutorialApi: TutorialApi by inject()

    /**
     * The list is assigned inside the response callback, so this returns it only if that callback
     * ran before fetch returned; otherwise it returns null.
     */
    override fun fetch(): List<TutorialConfig>? {
        var tutorialConfigs: List<TutorialConfig>? = null
        tutorialApi.tutorialConfig
                .fetch(responseCallback = {
                    tutorialConfigs = it.tutorials.mapNotNull { json -> fromJson(json) }
                })
        return tutorialConfigs
    }
}
