/*
 * Two Robolectric tests of the tutorial feature against the stub server that BaseAppTestModule
 * serves through its retrofit. The first builds its own Koin graph on top of
 * BaseAppTestModule.start, with a navigator that records the sign-in move. It then opens
 * SwpTutorialFragment, checks which feature pages the adapter holds, walks them and checks the
 * tutorial state. The second fetches TutorialConfigRepository directly and checks each feature's
 * switch. The Koin modules must be loaded after start and before any object that resolves them is
 * built.
 */
package com.mitanix.feature_tutorial

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.data.api.TutorialApi
import com.mitanix.feature_tutorial.data.repository.TutorialConfigRepository
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import com.mitanix.feature_tutorial.ui.adapter.SwpTutorialPagerAdapter
import com.mitanix.feature_tutorial.ui.fragment.SwpTutorialFragment
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class TutorialScreenTest {

    /**
     * Drops the global Koin context that this test built, so the next test's singles and view
     * models are not mixed with this one's.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTutorialShowsTheFeaturesTheSettingsSwitchOnAndEndsAtSignIn() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        // Captured by the navigator below, and set only by actionFromSwpTutorialToSignIn. If the
        // fragment took either of the other two moves, it would stay false and the final assertion
        // would fail.
        var signInShown = false
        loadKoinModules(module {
            single { BaseNavigator() }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { FinishTutorialUseCase() }
            // Bound to the interface type, so anything that resolves a TutorialNavigator gets this
            // anonymous recorder.
            single<TutorialNavigator> {
                object : TutorialNavigator {
                    override fun actionFromTutorialToInternetConnectionErrorDialog() = Unit
                    override fun actionFromTutorialToSignIn() = Unit
                    override fun actionFromSwpTutorialToSignIn() { signInShown = true }
                }
            }
            viewModel { TutorialViewModel() }
        })
        // As App sets up the building.
        BuildingConfig.buildingName = "Riverside Tower"
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        val fragment = SwpTutorialFragment()
        // The condition handed to open reads the SettingsRepository single from Koin's global
        // context. It holds once that repository's entity is non-null.
        activity.open(fragment) { GlobalContext.get().get<SettingsRepository>().entity.value != null }

        fragment.binding.btnStartTutorial.performClick()
        // Before the pages are built the adapter is null, so count is null and the condition stays
        // false.
        settle { fragment.binding.viewPager.adapter?.count == 3 }

        // The server's tutorial module switches on access, reservations and the guestbook, not events.
        val pages = (fragment.binding.viewPager.adapter as SwpTutorialPagerAdapter).getFeatureList()
        // List equality is order-sensitive, so the pages must come in this order too.
        assertEquals(listOf(TutorialFeature.ACCESS, TutorialFeature.RESERVATIONS, TutorialFeature.GUESTBOOK), pages)
        // One Next tap per page. The third tap is made on the last page, and that is the one
        // expected to end the tutorial.
        repeat(3) {
            fragment.binding.btnNextPage.performClick()
            settle { true }
        }
        settle { signInShown }
        // Pairing both values puts the navigation result and the saved tutorial state into one
        // assertion, so a failure reports both.
        assertEquals(true to TutorialState.FINISHED, signInShown to GlobalContext.get().get<AppStateRepository>().appState.tutorialState)
    }

    @Test
    fun theTutorialConfigTellsEachFeaturesSwitch() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(TutorialApi::class.java) } })
        val repository = TutorialConfigRepository()

        // The fetch runs asynchronously; list stays null until it completes, and settle polls for
        // that.
        repository.autoFetch()
        settle { repository.list.value != null }

        // EVENTS is present here with false: the config lists switched-off features too, while the
        // tutorial's pages above leave them out.
        assertEquals(
            listOf(TutorialFeature.ACCESS to true, TutorialFeature.RESERVATIONS to true, TutorialFeature.GUESTBOOK to true, TutorialFeature.EVENTS to false),
            repository.list.value!!.map { it.featureName to it.enabled }
        )
    }
}
