/*
 * Gives the tutorial screen its feature list from the settings repository, fetching in onCreate
 * and again on refreshTutorial. A blocking progress indicator shows while the repository fetches.
 * If the settings hold an empty feature list, the mapping finishes the tutorial at once. Finishing
 * runs FinishTutorialUseCase and goes to sign-in on Success.
 */
package com.mitanix.feature_tutorial.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import org.koin.core.component.inject

class TutorialViewModel : BaseFragmentViewModel() {
    // Finishes the tutorial right away when the settings carry an empty feature list
    private fun Settings?.extractFeatures(): List<TutorialFeature>? {
        val tutorialFeatures = this?.modules?.tutorial?.tutorialFeatures

        // Only a non-null empty list counts here; a null list is passed on without finishing the
        // tutorial.
        if (tutorialFeatures?.isEmpty() == true) {
            // This side effect runs inside the LiveData mapping, so it fires each time an empty
            // list is mapped.
            this@TutorialViewModel.onClickFinishTutorial()
        }

        return tutorialFeatures
    }

    private val tutorialNavigator: TutorialNavigator by inject()

    private val finishTutorialUseCase: FinishTutorialUseCase by inject()
    private val settingsRepository: SettingsRepository by inject()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        refreshTutorial()
    }

    val featureList: LiveData<List<TutorialFeature>?> = Transformations.map(settingsRepository.entity) {
        it.extractFeatures()
    }

    fun refreshTutorial() {
        settingsRepository.autoFetch()
    }

    init {
        // Links the base class's blocking progress to the repository's fetching state, so every
        // fetch, including refreshes, blocks the UI.
        setBlockingProgressLiveData(settingsRepository.fetching)
    }

    fun navigateToInternetConnectionErrorDialog() {
        tutorialNavigator.actionFromTutorialToInternetConnectionErrorDialog()
    }

    fun onClickFinishTutorial() {
        finishTutorialUseCase.launch(null) {
            when (it) {
                is FinishTutorialUseCase.Result.Success -> {
                    // Uses the Swp sign-in action rather than actionFromTutorialToSignIn. Any
                    // result other than Success is ignored.
                    tutorialNavigator.actionFromSwpTutorialToSignIn()
                }
            }
        }
    }
}
