/*
 * Opens LicensePlateDialogFragment in ScreenTestActivity and checks that it shows the server's
 * plate. Koin gets a navigator, the parking and settings APIs, their repositories, the two plate
 * use cases and a ParkingViewModel factory that takes the fragment's arguments. A plate whose id
 * is built from the user's uuid is put on the stub parking server, and the shared
 * ParkingRepository fetches it first. The fragment is then opened with that plate id, and the test
 * checks the plate text, the owner label and the pager's item count.
 */
package com.mitanix.component_access

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.domain.usecase.DeleteLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import com.mitanix.component_access.ui.view.LicensePlateDialogFragment
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ParkingServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class LicensePlateScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLicencePlateScreenShowsTheServersDefaultPlate() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseNavigator() }
            single { BaseAppTestModule.retrofit.create(ParkingApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { ParkingRepository() }
            single { EditLicensePlateUseCase() }
            single { DeleteLicensePlateUseCase() }
            // A parameterised factory: the Bundle is supplied when the view model is requested, so
            // it receives the arguments given at that point.
            viewModel { (arguments: android.os.Bundle?) -> ParkingViewModel(arguments) }
        })
        val user = UserServer.addUser("plates@acme.example", "Pia", "Plate", null)
        signInLoaded(user)
        // The same id string is passed later as the fragment's licensePlateId argument, which is
        // how the screen finds this plate.
        ParkingServer.plates += ParkingServer.Plate("plate-" + user.uuid, user.uuid, "KL555MN", true)

        // The dashboard's parking card has loaded the plates before the screen opens.
        val plates = GlobalContext.get().get<ParkingRepository>()
        plates.autoFetch()
        settle { !plates.list.value.isNullOrEmpty() }

        // setup runs create, start and resume, so the container view exists before open adds the
        // fragment.
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        // As the licensePlateDetail deep link opens it.
        val fragment = LicensePlateDialogFragment().apply { arguments = bundleOf("licensePlateId" to "plate-" + user.uuid) }
        // The view is looked up afresh on each call, because the fragment's view is null until the
        // fragment creates it.
        val page = { fragment.view?.findViewById<TextView>(R.id.txtLicensePlate) }
        // Waits until the plate text is filled in, not only until the view exists.
        activity.open(fragment) { page()?.text?.isNotEmpty() == true }

        assertEquals("KL555MN", page()!!.text.toString())
        // The owner label is set as the string stands: no placeholder left in it.
        assertEquals("Your car", fragment.view!!.findViewById<TextView>(R.id.txtUsername).text.toString())
        // The pager must hold exactly one item, matching the single plate this user has on the
        // server.
        assertEquals(1, (fragment.binding.viewPagerLicensePlates.adapter as RecyclerView.Adapter<*>).itemCount)
    }
}
