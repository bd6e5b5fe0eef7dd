/*
 * Checks that two developer-mode actions on DeveloperModeViewModel reach AppStateRepository. It
 * starts the test Koin module and marks the tutorial finished, then turns BLE access on, forgets
 * the tutorial and reads both settings back from the repository.
 */
package com.mitanix.swp

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeveloperModeTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun developerModeSwitchesItsSettings() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val appState = GlobalContext.get().get<AppStateRepository>()
        // Starts from FINISHED so that a DEFAULT state at the end can only come from the forget
        // action.
        appState.save(appState.appState.copy(tutorialState = TutorialState.FINISHED))
        val viewModel = DeveloperModeViewModel()

        viewModel.onCheckedChangedEnableBleForAccess(true)
        viewModel.onClickForgetTutorialFinished()
        settle { viewModel.getEnableBleForAccess().value == true }

        assertTrue(appState.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED))
        assertEquals(TutorialState.DEFAULT, appState.appState.tutorialState)
    }
}
