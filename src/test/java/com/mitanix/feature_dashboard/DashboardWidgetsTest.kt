/*
 * Checks the main dashboard against the stub servers. setUp signs in a fresh user, seeds one
 * reservation for tomorrow and one guest invitation, then builds MainboardViewModel and takes it
 * through onCreate and onResume. Koin supplies the APIs built from the shared Retrofit, plus the
 * repositories and use cases, and they are loaded before the view model is constructed. The first
 * test compares each widget's content with what the servers hold. The second cancels and deletes
 * through the view model's handlers, then waits for the servers and the refetched dashboard to
 * drop the items. The server lists outlive a single test, so most expectations are read from them
 * rather than fixed.
 */
package com.mitanix.feature_dashboard

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.domain.usecase.DeleteParkingReservationUseCase
import com.mitanix.component_access.domain.usecase.ReleaseParkingReservationUseCase
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.request.InvitationRequestJson
import com.mitanix.component_invite.data.mapper.GuestMapper
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_transport.data.api.PublicTransportApi
import com.mitanix.component_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.data.repository.ContentBlockListRepository
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel.SelectedItemContent
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.EventServer
import stubs.server.InviteServer
import stubs.server.PollServer
import stubs.server.ReservationServer
import stubs.server.UserServer
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Robolectric runs the test on the JVM with ScreenTestApp as the application, so Android classes
 * such as Bundle and LifecycleRegistry work without a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class DashboardWidgetsTest {

    /**
     * The user signed in by setUp. Its uuid picks out this test's reservation and invitations on
     * the shared servers.
     */
    private lateinit var user: UserServer.User
    /**
     * Built last in setUp, after Koin has every binding its repositories and use cases are
     * resolved from.
     */
    private lateinit var viewModel: MainboardViewModel
    /**
     * Id of the reservation seeded in setUp. The first test expects it to be the only active
     * reservation, and the second cancels it.
     */
    private var reservationId = 0L

    @Before
    fun setUp() {
        // Set before the app module starts so that date handling during the test runs in UTC,
        // matching the UTC start time of the seeded reservation.
        BuildingConfig.timezone = "UTC"
        BuildingConfig.guestbookFeatureAvailable = true
        // Starts the shared test app first, because the retrofit read on the next line and the
        // loadKoinModules call below both depend on it.
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val retrofit = BaseAppTestModule.retrofit
        loadKoinModules(module {
            single { retrofit.create(DashboardApi::class.java) }
            single { retrofit.create(SettingsApi::class.java) }
            single { retrofit.create(EventApi::class.java) }
            single { retrofit.create(PollApi::class.java) }
            single { retrofit.create(ReservationApi::class.java) }
            single { retrofit.create(InviteApi::class.java) }
            single { retrofit.create(CanteenApi::class.java) }
            single { retrofit.create(MetricsApi::class.java) }
            single { retrofit.create(PublicTransportApi::class.java) }
            single { retrofit.create(ParkingApi::class.java) }
            // The forum's widgets (shown once another test has written in the forum).
            single { retrofit.create(ForumAllApi::class.java) }
            single { retrofit.create(PostApi::class.java) }
            single { retrofit.create(MarketApi::class.java) }
            single { retrofit.create(NewsApi::class.java) }
            single { retrofit.create(SpecialOfferApi::class.java) }
            // Binds one ForumListRepository per ForumListType under a qualifier named after the
            // enum constant, so a lookup with named(type.name) gets that type's own instance.
            ForumListType.values().forEach { type -> single(named(type.name)) { ForumListRepository(type) } }
            single { SettingsRepository() }
            single { ParkingRepository() }
            single { AccessMessageRepository() }
            // Factories take their constructor argument from the parameters passed at lookup.
            // p.get() returns the first of them, and each lookup builds a new repository.
            factory { p -> DashboardRepository(p.get()) }
            factory { p -> DashboardWidgetRepository(p.get()) }
            factory { p -> ContentBlockListRepository(p.get()) }
            factory { p -> CanteenListDashboardRepository(p.get()) }
            single { WhatNowDashboardRepository() }
            single { EventListDashboardRepository() }
            single { PollListDashboardRepository() }
            single { MyReservationListRepository() }
            single { MyInvitationListRepository() }
            single { MetricsListDashboardRepository() }
            single { PublicTransportDashboardRepository() }
            single { ElevatorRepository() }
            single { UpdateUserUseCase() }
            single { DeleteInvitationUseCase() }
            single { ResendInvitationUseCase() }
            single { DeleteReservationUseCase() }
            single { DeleteParkingReservationUseCase() }
            single { ReleaseParkingReservationUseCase() }
        })
        // The nanoTime suffix gives every run of setUp a distinct address. setUp runs before each
        // test against the same UserServer, so the two tests sign in as different users.
        user = UserServer.addUser("dana${System.nanoTime()}@tower.example", "Dana", "Board", null)
        // Signing in comes before the seeding below, so the invitation request goes out after a
        // session exists.
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val product = ReservationServer.addProduct("Board room")
        // Derived from the current list size. With 3 reservations already on the server, the id is
        // 90003.
        reservationId = 90_000L + ReservationServer.reservations.size
        // Tomorrow at exactly 09:00 UTC, with seconds and nanos zeroed. The reservation lasts one
        // hour, so it is still ahead when the dashboard loads and can appear as active.
        val start = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).withHour(9).withMinute(0).withSecond(0).withNano(0)
        ReservationServer.reservations += ReservationServer.Reservation(reservationId, user.uuid, user.name, product, start, start.plusHours(1), null, null)
        // Joda time with milliseconds dropped. The invitation runs from tomorrow for one hour and
        // is sent synchronously through the InviteApi bound above.
        val guestStart = DateTime.now().plusDays(1).withMillisOfSecond(0)
        GlobalContext.get().get<InviteApi>().createInvitation(InvitationRequestJson(
            guestStart.getApiDateTimeStringFromDateTime(), guestStart.plusHours(1).getApiDateTimeStringFromDateTime(),
            listOf(GuestMapper.toJson(Guest(name = "Gil", surname = "Guest", email = "gil@guest.example"))), "en", null, false
        )).execute()

        // The dashboardType key tells the view model which dashboard to load, here MAINBOARD.
        viewModel = MainboardViewModel(bundleOf("dashboardType" to DashboardType.MAINBOARD))
        // A lifecycle owner already in RESUMED, passed to the view model's lifecycle callbacks.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // An observer keeps dashboardItem active. LiveData produced by transformations computes
        // only while something observes it.
        viewModel.dashboardItem.observeForever { }
        // onCreate comes before onResume, in the order a real screen's lifecycle would call them.
        viewModel.onCreate(owner)
        viewModel.onResume(owner)
    }

    /**
     * Stops the global Koin context, so the next test's start and loadKoinModules begin from an
     * empty one.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Looks up the entry whose key's widget type equals type and returns its content list. The
     * result is null when widgetData has no value yet or that widget is not shown.
     */
    private fun content(type: WidgetTypeJson) = viewModel.widgetData.value?.entries?.firstOrNull { it.key.name == type }?.value

    @Test
    fun theWidgetsTheServerListsAreFilledFromTheirRepositories() {
        // A widget shows once it has content; the what-now cards follow permissions this user lacks.
        val served = GlobalContext.get().get<DashboardApi>().getDashboard("mainboard").execute().body()!!.dashboard.widgets.map { it.name.toString() } - "WHAT_NOW"
        // A lambda, so each call reads the current widgetData rather than a snapshot.
        val shown = { viewModel.widgetData.value.orEmpty().keys.map { it.name.name } }
        // The condition is given to settle, and the assertion below repeats it so a miss is
        // reported with both lists.
        settle { shown().containsAll(served) }
        assertTrue("${shown()} lacks some of $served", shown().containsAll(served))
        // The dashboard asks for the five latest events; other tests may have added some.
        assertEquals(EventServer.events.sortedBy { it.from }.reversed().take(5).map { it.id }.toSet(), content(WidgetTypeJson.EVENTS)!!.map { it.id }.toSet())
        // The polls widget holds one PollItem whose value lists the polls. They are compared in
        // server order against the valid polls only.
        assertEquals(PollServer.polls.filter { it.isValid }.map { it.id },
            (content(WidgetTypeJson.POLLS)!!.single() as WidgetContent.PollItem).value!!.map { it.id })
        assertEquals(listOf(reservationId), content(WidgetTypeJson.RESERVATIONS_ACTIVE)!!.map { it.id })
        // Includes the invitation made in setUp, along with any others this user owns.
        assertEquals(InviteServer.invitations.filter { it.ownerUuid == user.uuid }.map { it.id }, content(WidgetTypeJson.INVITATIONS)!!.map { it.id })
    }

    @Test
    fun aReservationAndAnInvitationCancelledFromTheirWidgetsLeaveTheServersLists() {
        // Both widgets must have content before either can be read with !! below.
        settle { !content(WidgetTypeJson.RESERVATIONS_ACTIVE).isNullOrEmpty() && !content(WidgetTypeJson.INVITATIONS).isNullOrEmpty() }
        // single fails unless exactly one reservation is shown, namely the one seeded in setUp.
        val reservation = (content(WidgetTypeJson.RESERVATIONS_ACTIVE)!!.single() as WidgetContent.ReservationItem).value
        // The cancel handler takes the item from selectedItem, so the selection is set before it
        // is called.
        viewModel.selectedItem = SelectedItemContent.ReservationSelectedItem(reservation, null, 0, null)
        viewModel.onCancelReservationClicked()
        settle { ReservationServer.reservations.none { it.id == reservation.id } }
        assertTrue(ReservationServer.reservations.none { it.id == reservation.id })

        // The first invitation is taken because the user may own more than one.
        val invitation = (content(WidgetTypeJson.INVITATIONS)!!.first() as WidgetContent.InvitationItem).value
        viewModel.selectedItem = SelectedItemContent.InvitationSelectedItem(invitation, null, 0, null)
        viewModel.onDeleteInvitationClicked()
        settle { InviteServer.invitations.none { it.id == invitation.id } }
        assertTrue(InviteServer.invitations.none { it.id == invitation.id })
        // The dashboard fetched again no longer lists the reservation.
        settle { viewModel.widgetData.value?.keys?.none { it.name == WidgetTypeJson.RESERVATIONS_ACTIVE } == true }
        assertTrue(viewModel.widgetData.value!!.keys.none { it.name == WidgetTypeJson.RESERVATIONS_ACTIVE })
    }
}
