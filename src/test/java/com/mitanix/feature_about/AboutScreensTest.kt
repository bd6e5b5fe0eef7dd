/*
 * Opens the about feature's fragments in a ScreenTestActivity under Robolectric and checks what
 * they show from the stub about server. Setup points the assets root at the stub server, sets the
 * Prague timezone, registers the APIs, repositories and view models in Koin, signs a user in and
 * launches the activity. Teardown closes the activities before stopping Koin. A screen that reads
 * data loaded by an earlier screen gets that repository fetched first, and activity.open waits on
 * a condition over the fragment's binding before the assertions run.
 */
package com.mitanix.feature_about

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import com.mitanix.component_about.data.repository.GuideDetailRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_about.ui.view.AboutAppFragment
import com.mitanix.feature_about.ui.view.BuildingInfoFragment
import com.mitanix.feature_about.ui.view.GuideDetailFragment
import com.mitanix.feature_about.ui.view.RetailerDetailFragment
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.AboutServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class AboutScreensTest {

    private lateinit var activity: ScreenTestActivity

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        // The swp.server.url system property overrides the local default, and the assets root is
        // that URL with "assets" appended.
        BuildingConfig.assetsRoot = System.getProperty("swp.server.url", "http://127.0.0.1:8089/") + "assets"
        BuildingConfig.timezone = "Europe/Prague"
        loadKoinModules(module {
            single { BaseNavigator() }
            single { BaseAppTestModule.retrofit.create(AboutApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { AboutRepository() }
            single { BuildingInfoDetailRepository() }
            single { GuidesRepository() }
            single { PlacesRepository() }
            // A parametrised factory: each injection passes a guide id and gets a new repository
            // for it.
            factory { (id: Long) -> GuideDetailRepository(id) }
            viewModel { AboutAppViewModel() }
            viewModel { BuildingInfoViewModel() }
            // The detail view models get the fragment's arguments bundle as an injection
            // parameter.
            viewModel { (arguments: Bundle?) -> GuideDetailViewModel(arguments) }
            viewModel { (arguments: Bundle?) -> RetailerDetailViewModel(arguments) }
        })
        val user = UserServer.addUser("about.screens@acme.example", "Iva", "Kral", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // get() returns the launched activity instance that the tests open fragments in.
        activity = BaseAppTestModule.launch(ScreenTestActivity::class.java).get()
    }

    @After
    fun tearDown() {
        BaseAppTestModule.closeActivities()
        stopKoin()
    }

    /** Opens the about-app screen of version 3.1.0, built on 30 November 2026. */
    private fun openAboutApp(): AboutAppFragment {
        // Set before the fragment opens, so the version line is built from these values.
        BuildingConfig.appVersionName = "3.1.0"
        BuildingConfig.appBuildDate = DateTime(2026, 11, 30, 12, 0)
        return AboutAppFragment().also { fragment ->
            activity.open(fragment) { fragment.binding.txtVersion.text.isNotEmpty() }
        }
    }

    @Test
    fun aboutTheAppShowsTheVersion() {
        val fragment = openAboutApp()

        assertEquals(
            activity.getString(R.string.about_app_label_version, "3.1.0", DateTime(2026, 11, 30, 12, 0).getFormattedDate()),
            fragment.binding.txtVersion.text.toString()
        )
    }

    @Test
    fun tenTapsOnTheVersionTurnDeveloperModeOnAndNineDoNot() {
        val fragment = openAboutApp()
        // A lambda rather than a value, so each call rereads the current app state after the taps.
        val appState = { GlobalContext.get().get<AppStateRepository>().appState }

        // Nine taps must leave developer mode off. Only the tenth turns it on, and settle waits
        // for that.
        repeat(9) { fragment.binding.txtVersion.performClick() }
        BaseAppTestModule.settle { true }
        assertEquals(false, appState().developerModeOn)

        fragment.binding.txtVersion.performClick()
        BaseAppTestModule.settle { appState().developerModeOn }
        assertEquals(true, appState().developerModeOn)
    }

    @Test
    fun buildingInfoShowsTheServersBuilding() {
        // The screen opens from the about board, which has loaded the building.
        val about = GlobalContext.get().get<AboutRepository>()
        // The building info screen reads the building that AboutRepository holds, so it is fetched
        // and awaited before the fragment opens.
        about.autoFetch()
        BaseAppTestModule.settle { about.entity.value != null }
        val fragment = BuildingInfoFragment()

        activity.open(fragment) { fragment.binding.txtBuildingTitle.text.isNotEmpty() }

        assertEquals("Riverside Tower", fragment.binding.txtBuildingTitle.text.toString())
        assertEquals("Eva Marek", fragment.binding.txtArchitectName.text.toString())
        // One row per fact of the server's building in numbers.
        assertEquals(3, fragment.binding.layoutBuildingInNumbers.childCount)
    }

    @Test
    fun aGuideShowsTheServersGuideWithItsDocuments() {
        // The first guide with attachments. The wait below for one adapter item also requires this
        // guide to have exactly one attachment.
        val guide = AboutServer.guides.first { it.attachments.isNotEmpty() }
        val fragment = GuideDetailFragment().apply { arguments = bundleOf("guideItemId" to guide.id) }

        activity.open(fragment) { fragment.binding.recyclerViewGuideAttachmentList.adapter?.itemCount == 1 }

        assertEquals(guide.subtitle, fragment.binding.txtType.text.toString())
        // Trimmed, so whitespace around the rendered content does not affect the comparison.
        assertEquals(guide.text, fragment.binding.txtContent.text.toString().trim())
    }

    @Test
    fun aRetailerShowsTheServersPlace() {
        // The detail is opened from the retailer list, which has loaded the places.
        val places = GlobalContext.get().get<PlacesRepository>()
        // The retailer detail reads its place from PlacesRepository, which is fetched first. Place
        // 2 is then chosen by id through the placeId argument.
        places.autoFetch()
        BaseAppTestModule.settle { places.list.value != null }
        val fragment = RetailerDetailFragment().apply { arguments = bundleOf("placeId" to 2L) }

        activity.open(fragment) { fragment.binding.txtType.text.isNotEmpty() }

        // The title is looked up by its view id in the fragment's view rather than through the
        // binding.
        assertEquals("Post office", fragment.requireView().findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Services", fragment.binding.txtType.text.toString())
        assertEquals("Parcels and registered mail.", fragment.binding.txtContent.text.toString().trim())
    }
}
