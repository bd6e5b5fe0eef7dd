/*
 * Opens the parking reservation fragment under Robolectric against stub servers and checks what it
 * shows to a user whose company has one spot but who has no licence plate. The test builds the
 * Koin graph that the fragment and its view model resolve and seeds the stub servers. It then
 * signs the user in and preloads settings and the company's free spots, all before the activity
 * exists, so the screen opens on data already loaded. Koin is stopped after the test, so the next
 * start begins from an empty global context.
 */
package com.mitanix.component_access

import android.widget.TextView
import androidx.core.os.bundleOf
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.ParkingCompanySpotsRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.data.repository.ParkingReservationRepository
import com.mitanix.component_access.domain.usecase.CreateParkingReservationUseCase
import com.mitanix.component_access.ui.view.ParkingReservationFragment
import com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ParkingServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ParkingReservationScreenTest {

    /**
     * Each test calls BaseAppTestModule.start and loadKoinModules itself, so the global Koin
     * context has to be torn down between tests.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun withoutALicencePlateTheReservationScreenAsksForOneAndOffersTheFreeSpot() {
        // Pinning the building timezone to UTC keeps the reservation times independent of the zone
        // of the machine running the test.
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseNavigator() }
            single { BaseAppTestModule.retrofit.create(ParkingApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { ParkingRepository() }
            single { ParkingCompanySpotsRepository() }
            // Koin builds a single with a parameter once, from the first companyUuid it is given,
            // and returns that same instance afterwards, so the list preloaded below stays on the
            // shared repository.
            single { (companyUuid: String) -> ParkingReservationRepository(companyUuid) }
            single { CreateParkingReservationUseCase() }
            // The view model gets the fragment's arguments bundle as its parameter, here the empty
            // bundle set below.
            viewModel { (arguments: android.os.Bundle?) -> ParkingReservationViewModel(arguments) }
        })
        // The company is created fresh with no extra attributes and gets exactly one spot, P-3,
        // with its bookable count set to 1.
        val user = UserServer.addUser("spot@acme.example", "Sam", "Spot", UserServer.addCompany("Acme Spots", emptyMap()))
        ParkingServer.addSpot(user.company!!.uuid, "P-3")
        ParkingServer.bookable[user.company!!.uuid] = 1
        // signInLoaded returns only once the signed-in user repository reports this user's uuid.
        signInLoaded(user)
        val settings = GlobalContext.get().get<SettingsRepository>()
        settings.autoFetch()
        // Settings are fetched and awaited here, so they are already in the repository when the
        // screen opens.
        settle { settings.entity.value != null }
        // The free spots of the default hour are loaded first (the screen reads the list as loaded).
        val spots = GlobalContext.get().get<ParkingReservationRepository> { parametersOf(user.company!!.uuid) }
        settle { spots.list.value != null }

        // setup() takes the host activity through create, start and resume before the fragment is
        // attached.
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        val fragment = ParkingReservationFragment().apply { arguments = bundleOf() }
        // Read anew on each call; it yields null while the fragment has no view yet.
        val message = { fragment.view?.findViewById<TextView>(R.id.txtMessage)?.text?.toString() }
        // open waits until both the message and the spot field are filled, so the assertions below
        // do not race either of them.
        activity.open(fragment) { !message().isNullOrEmpty() && fragment.binding.autoCompleteSpot.text.isNotEmpty() }

        assertEquals(activity.getString(R.string.parking_reservation_warning_label_no_license_plate), message())
        // P-3 is the company's only spot, so it is the one the field is expected to offer.
        assertEquals("P-3", fragment.binding.autoCompleteSpot.text.toString())
    }
}
