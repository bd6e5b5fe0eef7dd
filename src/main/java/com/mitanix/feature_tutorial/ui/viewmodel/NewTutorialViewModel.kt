/*
 * Turns the tutorial features held in the settings repository into FeatureIcon items that carry
 * mutable positions, and holds one active icon. featureList is derived from
 * settingsRepository.entity, so it updates each time the repository emits, and onCreate starts
 * that fetch. Finishing runs FinishTutorialUseCase and goes to sign-in only on Success.
 */
package com.mitanix.feature_tutorial.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import org.koin.core.component.inject

class NewTutorialViewModel : BaseFragmentViewModel() {
    companion object {
        /**
         * Null settings, or null anywhere on the path to tutorialFeatures, give null rather than
         * an empty list. Each icon starts at (0, 0).
         */
        private fun toFeatureIcons(settings: Settings?): List<FeatureIcon>? {
            val tutorialFeatures: List<TutorialFeature>? = settings?.modules?.tutorial?.tutorialFeatures

            return tutorialFeatures?.map { FeatureIcon(it, 0f, 0f) }
        }
    }

    private val tutorialNavigator: TutorialNavigator by inject()

    private val finishTutorialUseCase: FinishTutorialUseCase by inject()
    private val settingsRepository: SettingsRepository by inject()

    /**
     * Nothing in this class writes it, so its value stays null until another caller sets it.
     */
    val activeFeatureIcon = MutableLiveData<FeatureIcon?>()

    val featureList: LiveData<List<FeatureIcon>?> = Transformations.map(settingsRepository.entity) {
        toFeatureIcons(it)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Fetch settings; tutorial features are part of the settings entity
        settingsRepository.autoFetch()
    }

    /**
     * The positions are vars so they can be updated in place. Because this is a data class,
     * equality and hashCode include them.
     */
    data class FeatureIcon(
        val tutorialFeature: TutorialFeature,
        var xPos: Float = 0f,
        var yPos: Float = 0f
    )

    fun onClickFinishTutorial() {
        /**
         * Any result other than Success is ignored, so the screen stays where it is.
         */
        finishTutorialUseCase.launch(null) {
            when (it) {
                is FinishTutorialUseCase.Result.Success -> {
                    tutorialNavigator.actionFromSwpTutorialToSignIn()
                }
            }
        }
    }
}
