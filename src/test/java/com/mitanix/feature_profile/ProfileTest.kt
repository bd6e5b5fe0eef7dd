/*
 * Exercises the profile view models against the stub servers: editing the name and floor, the
 * elevator pre-call switch, refusing a one-word name, switching a notification off, and listing
 * the user's invitations and reservations. setUp registers the APIs, repositories and use cases,
 * signs the user in and waits until the signed-in user repository holds that user, so every test
 * starts from a loaded profile.
 */
package com.mitanix.feature_profile

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.request.InvitationRequestJson
import com.mitanix.component_invite.data.mapper.GuestMapper
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel
import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.server.ProfileServer
import stubs.server.ReservationServer
import stubs.server.SettingsServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ProfileTest {

    /**
     * These are fields, so JUnit makes a new company and a new user for each test method, and the
     * random part of the e-mail keeps the addresses apart.
     */
    private val company = UserServer.addCompany("Acme", mapOf("North" to listOf("Ground", "First")))
    private val user = UserServer.addUser("ada.${UUID.randomUUID()}@acme.example", "Augusta", "Byron", company)
    private lateinit var signedIn: SignedInUserRepository

    @Before
    fun setUp() {
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val retrofit = BaseAppTestModule.retrofit
        loadKoinModules(module {
            single { retrofit.create(ProfileApi::class.java) }
            single { retrofit.create(SettingsApi::class.java) }
            single { retrofit.create(InviteApi::class.java) }
            single { retrofit.create(ReservationApi::class.java) }
            single { SettingsRepository() }
            single { EditProfileUseCase() }
            single { ElevatorPreCallRepository() }
            single { NotificationConfigRepository() }
            single { ChangeNotificationStatusUseCase() }
            single { MyInvitationListRepository() }
            single { DeleteInvitationUseCase() }
            single { ResendInvitationUseCase() }
            single { MyReservationListRepository() }
            single { DeleteReservationUseCase() }
        })
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        signedIn = GlobalContext.get().get()
        signedIn.autoFetch()
        // The tests below read and edit this loaded profile, so it has to be in place before any
        // view model is built.
        settle { signedIn.entity.value?.uuid == user.uuid }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProfileEditedRenamesAndMovesTheUserOnTheServerAndInTheApp() {
        val viewModel = EditMyProfileViewModel()
        // The new name is pasted over the whole of "Augusta Byron": that alone lets it be saved.
        viewModel.onInputNameTextChanged("Ada Lovelace King", 0, 13, 17)
        settle { viewModel.inputUsername.value == "Ada Lovelace King" }
        assertEquals(true, viewModel.actionButtonEnabled.value)
        // The floor with id 102 is picked by hand, and the save must carry it both to the server
        // and into the signed-in user.
        viewModel.selectedFloor.value = Location(102, "First")
        viewModel.onClickSaveProfile()
        settle { viewModel.snackMessage.value != null }
        assertEquals("Profile saved", viewModel.snackMessage.value)

        // The saved name is split at the first space: the first word becomes the name and the
        // remaining two words become the surname.
        assertEquals("Ada" to "Lovelace King", user.name to user.surname)
        assertEquals(102L, user.locationId)
        val edited = signedIn.entity.value!!
        assertEquals("Ada", edited.name)
        assertEquals(1L to 102L, edited.buildingId to edited.locationId)
    }

    @Test
    fun theElevatorPreCallIsOfferedWhenTheSettingsLoadAfterTheUser() {
        // The entry is read as an untyped map and kept so the finally block can restore it,
        // because the stub server's modules are shared by all tests.
        val access = SettingsServer.modules.getValue("access") as Map<*, *>
        SettingsServer.modules["access"] = access + ("elevators_precall_enabled" to true)
        try {
            // The permission is granted on the server's user and the user is then fetched again,
            // so the app's copy has the permission before the settings arrive.
            user.permissions["appElevatorsEnable"] = true
            signedIn.autoFetch()
            settle { signedIn.entity.value?.permissions?.appElevatorsEnable == true }
            val viewModel = EditMyProfileViewModel()
            viewModel.showCallElevator.observeForever { }
            // The settings are fetched only after the user already has the permission, which is
            // the order the test is named after.
            GlobalContext.get().get<SettingsRepository>().autoFetch()
            settle { viewModel.showCallElevator.value == true }

            assertEquals(true, viewModel.showCallElevator.value)
        } finally {
            SettingsServer.modules["access"] = access
        }
    }

    @Test
    fun aNameOfOneWordIsRefusedBeforeReachingTheServer() {
        val viewModel = EditMyProfileViewModel()
        // Even with spaces around it this is a single word, and the test expects such a name to be
        // refused.
        viewModel.onInputNameTextChanged("  Ada ", 0, 0, 1)
        settle { viewModel.inputUsername.value == "  Ada " }
        viewModel.onClickSaveProfile()
        settle { viewModel.fullNameInputError.value != null }

        assertEquals(R.string.registration_more_info_input_name_error, viewModel.fullNameInputError.value)
        // The server's user still has the name it was created with, which shows that nothing was
        // sent.
        assertEquals("Augusta" to "Byron", user.name to user.surname)
    }

    @Test
    fun aNotificationSwitchedOffIsStoredByTheServer() {
        // A random uuid keeps this notification apart from the others already in the shared list.
        val offers = ProfileServer.Notification(UUID.randomUUID().toString(), "Special offers", true)
        ProfileServer.notifications.add(offers)
        val viewModel = NotificationConfigViewModel()
        GlobalContext.get().get<NotificationConfigRepository>().autoFetch()
        // The wait looks for this particular notification among the loaded permissions, because
        // other tests may have added more.
        settle { viewModel.notificationPermissions.value?.any { it.uuid == offers.uuid } == true }
        val permission = viewModel.notificationPermissions.value!!.single { it.uuid == offers.uuid }
        assertTrue(permission.enabled)

        // The screen passes the switch's checked state.
        viewModel.onNotificationPermissionChanged(permission, false)
        settle { viewModel.snackMessage.value != null }
        assertEquals("Notification settings saved", viewModel.snackMessage.value)
        // Asking the stub server shows that the change was stored there, not only in the view
        // model.
        assertFalse(ProfileServer.isEnabled(user.uuid, offers))
    }

    @Test
    fun myInvitationsAndMyReservationsListTheServersItems() {
        val start = DateTime.now().plusDays(1).withMillisOfSecond(0)
        val guest = GuestMapper.toJson(Guest(name = "Ann", surname = "Lee", email = "ann@guest.example"))
        // The invitation is created through the API directly rather than through the invite
        // screen, so that only the listing is under test.
        assertTrue(GlobalContext.get().get<InviteApi>().createInvitation(InvitationRequestJson(
            start.getApiDateTimeStringFromDateTime(), start.plusHours(1).getApiDateTimeStringFromDateTime(),
            listOf(guest), "en", null, false
        )).execute().isSuccessful)
        val from = OffsetDateTime.now(ZoneOffset.UTC).plusDays(2).withNano(0)
        // The id is 9000 plus the list's current size, for example 9003 when three reservations
        // are stored, so it differs from earlier ids added the same way.
        ReservationServer.reservations.add(ReservationServer.Reservation(
            9000L + ReservationServer.reservations.size, user.uuid, "Ada", ReservationServer.addProduct("Board room"),
            from, from.plusHours(1), null, null
        ))

        val invitations = MyInvitationListViewModel()
        val reservations = MyReservationListViewModel()
        invitations.pullToRefresh()
        reservations.pullToRefresh()
        // Both pullToRefresh calls run before one shared wait, and neither list may be null or
        // empty when it ends.
        settle { !invitations.listRepository.list.value.isNullOrEmpty() && !reservations.listRepository.list.value.isNullOrEmpty() }

        assertEquals("Ann Lee", invitations.listRepository.list.value!!.single().titleGenerated)
        assertEquals("Board room", reservations.listRepository.list.value!!.single().reservationsProduct?.name)
    }
}
