/*
 * Tests two card requests against the stub access server. One sends an access permission request
 * from AccessCardViewModel, and the other marks a listed plastic card as lost from
 * AccessCardDialogViewModel. setUp starts the test Koin module and registers the access, parking
 * and settings APIs with their repositories and use cases as singles. It then adds a user in a
 * company to UserServer and signs that user in, keeping the server's user in a field the tests
 * read. Each test waits on a callback flag, then checks the server's record and, for the request,
 * the signed-in user's status.
 */
package com.mitanix.component_access

import androidx.core.os.bundleOf
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.VirtualCardRequestStatus
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.data.repository.BlackListedDeviceRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.data.repository.PlasticCardListRepository
import com.mitanix.component_access.data.repository.VirtualCardListRepository
import com.mitanix.component_access.domain.usecase.AccessPermissionRequestUseCase
import com.mitanix.component_access.domain.usecase.MarkCardAsLostUseCase
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import eu.dralania.sharryaccess.domain.entity.CardProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.AccessServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class CardRequestsTest {

    /**
     * Set in setUp before any test reads it, since reading a lateinit property earlier throws.
     */
    private lateinit var user: UserServer.User

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(AccessApi::class.java) }
            single { BaseAppTestModule.retrofit.create(ParkingApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { ParkingRepository() }
            single { AccessRepository() }
            single { AccessMessageRepository() }
            single { AcsUserPhotoRepository() }
            single { AvailableCardsRepository() }
            single { BlackListedDeviceRepository() }
            single { VirtualCardListRepository() }
            single { PlasticCardListRepository() }
            single { AccessPermissionRequestUseCase() }
            single { MarkCardAsLostUseCase() }
        })
        user = UserServer.addUser("card@acme.example", "Carl", "Card", UserServer.addCompany("Acme Cards", emptyMap()))
        // Runs after every single is registered, so anything the sign-in asks Koin for is already
        // there.
        signInLoaded(user)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anAccessRequestSentIsRecordedAndTheUserShowsItAsSent() {
        var sent = false
        // The callback only sets a flag, and settle waits on it, so the checks below run after the
        // request has completed.
        AccessCardViewModel().sendAccessPermissionRequest { sent = true }
        settle { sent }
        // The server records access requests by the user's uuid, not by the numeric id.
        assertTrue(user.uuid in AccessServer.accessRequests)
        // The signed-in user's status must become SEND without the test fetching the user itself.
        assertEquals(
            VirtualCardRequestStatus.SEND,
            GlobalContext.get().get<SignedInUserRepository>().entity.value?.virtualCardRequestStatus
        )
    }

    @Test
    fun thePlasticCardListedIsMarkedLost() {
        // A plastic card for this user's uuid is put on the server before the list is fetched.
        AccessServer.plasticCards += AccessServer.PlasticCard(user.uuid, "P-0042")
        val plasticCards = GlobalContext.get().get<PlasticCardListRepository>()
        // The list is fetched through the shared single before the dialog view model acts.
        // markCardAsLost is expected to find the card there, since the list is its only source in
        // this test.
        plasticCards.autoFetch()
        settle { !plasticCards.list.value.isNullOrEmpty() }

        var marked = false
        // The provider reaches the dialog view model through the bundle, under the cardProvider
        // key.
        AccessCardDialogViewModel(bundleOf("cardProvider" to CardProvider.HID)).markCardAsLost { marked = true }
        settle { marked }
        // single also checks that the server holds exactly one plastic card for this user.
        assertEquals("lost", AccessServer.plasticCards.single { it.userUuid == user.uuid }.state)
    }
}
