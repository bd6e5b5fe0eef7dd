package com.mitanix.swp

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.swp.device.ActionService
import com.mitanix.swp.device.App
import com.mitanix.swp.device.PushMessageService
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.nav.Dest
import com.mitanix.swp.ui.nav.createDeepLinkIntent
import java.time.OffsetDateTime
import android.content.pm.ShortcutManager
import androidx.core.os.bundleOf
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter
import androidx.fragment.app.Fragment
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.ui.view.AboutMainboardFragment
import com.mitanix.feature_dashboard.ui.view.MainboardFragment
import org.robolectric.shadows.ShadowDialog
import stubs.server.NeighboursServer
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import android.widget.TextView
import com.mitanix.component_settings.data.repository.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.experimental.LazyApplication
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.AuthServer
import stubs.server.CanteenServer
import stubs.server.EventServer
import stubs.server.ForumServer
import stubs.server.ReservationServer
import stubs.server.SettingsServer
import stubs.server.StubServer
import stubs.server.UserServer

@RunWith(AppTestRunner::class)
@Config(application = App::class)
// App starts on the first use of the application, after setUp has installed the keystore
// stand-in that the app's encrypted preferences need.
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppTest {

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        StubServer.start()
        // The screens relayout on every frame (the detail screens' header follows the app bar),
        // so frames are drawn as settle moves the clock on, not all at once.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        BaseAppTestModule.closeActivities()
        SettingsServer.modules.remove("community")
        stopKoin()
    }

    @Test
    fun aNewUserLandsOnTheTutorial() {
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.swpTutorial }
        assertEquals(Dest.swpTutorial, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun aSignedInUserLandsOnTheDashboardWithItsBottomNavigation() {
        signInNewUser("dash@acme.example", null)

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.dashboard && activity.binding.bottomNavigation.isShown }

        assertEquals(Dest.dashboard, activity.swpNavController().currentDestination?.id)
        assertTrue(activity.binding.bottomNavigation.isShown)
    }

    @Test
    fun eachDeepLinkOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val user = signInNewUser("deep.link@acme.example", UserServer.addCompany("Acme", mapOf("Tower" to listOf("Floor 1"))))
        val post = ForumServer.addItem("posts", user, "Lost keys", "Found at the desk")
        val event = EventServer.add("Yoga", OffsetDateTime.now().plusDays(1), 1, "Roof")
        val links = mapOf(
            "dashboard" to (Dest.dashboard to null),
            "myProfile" to (Dest.dashboardMyProfile to null),
            "forumDetail" to (Dest.nestedForumDetail to bundleOf("forumItemId" to post.id.toInt(), "forumItemType" to "POST")),
            "createForumItem" to (Dest.createForumItem to null),
            "eventDetail" to (Dest.nestedEventDetail to bundleOf("eventItemId" to event.id.toInt())),
            "canteenDetail" to (Dest.canteenDetail to bundleOf("canteenItemId" to CanteenServer.canteens.first().id.toInt())),
            "createReport" to (Dest.createReport to null),
            "inviteGuest" to (Dest.inviteGuest to null),
            "licensePlateDetail" to (Dest.licensePlateDetailDialog to null)
        )

        links.forEach { (link, target) ->
            val controller = BaseAppTestModule.launch(AppActivity::class.java, app.createDeepLinkIntent(link, target.second))
            settle { controller.get().swpNavController().currentDestination?.id == target.first }
            assertEquals(link, target.first, controller.get().swpNavController().currentDestination?.id)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aUserWhoHasSeenTheTutorialLandsOnTheSignIn() {
        RuntimeEnvironment.getApplication()
        val appState = GlobalContext.get().get<AppStateRepository>()
        appState.save(appState.appState.copy(tutorialState = TutorialState.FINISHED))

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.signIn }

        assertEquals(Dest.signIn, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun aReservationPushShowsItsNotificationWhoseDeleteActionCancelsTheReservation() {
        val app = RuntimeEnvironment.getApplication()
        val user = signInNewUser("push@acme.example", null)
        val from = OffsetDateTime.now().plusDays(1)
        ReservationServer.reservations.add(
            ReservationServer.Reservation(4343, user.uuid, "Pia Push", ReservationServer.addProduct("Desk"), from, from.plusHours(1), null, null)
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        Robolectric.buildService(PushMessageService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("swp").setData(mapOf("title" to "Desk", "body" to "Starts tomorrow", "click_action" to "Reservation/4343")).build()
        )
        val delete = notifications.allNotifications.single().actions[1].actionIntent
        Robolectric.buildService(ActionService::class.java, shadowOf(delete).savedIntent).create().startCommand(0, 1)
        settle { notifications.allNotifications.isEmpty() }

        assertTrue(ReservationServer.reservations.none { it.id == 4343L })
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun theDynamicShortcutsFollowTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        val settings = GlobalContext.get().get<SettingsRepository>()
        val shortcuts = { app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.id }.sorted() }

        // A fetch asked for while one runs is dropped: each is awaited to its end.
        settings.autoFetch()
        settle { shortcuts().isNotEmpty() && settings.fetching.value == false }
        // The server's settings have facility reports and the guestbook on, no community.
        assertEquals(listOf("createReport", "inviteGuest"), shortcuts())

        SettingsServer.modules["facility_reports"] = mapOf("enabled" to false)
        settings.autoFetch()
        settle { shortcuts().size == 1 && settings.fetching.value == false }
        assertEquals(listOf("inviteGuest"), shortcuts())
        SettingsServer.modules["facility_reports"] = mapOf("enabled" to true)
    }

    @Test
    fun eachQuickActionMenuItemOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the app starts and fetches the settings.
        SettingsServer.modules["community"] = mapOf("enabled" to true)
        // Guests are invited on behalf of the user's company.
        signInNewUser("menu@acme.example", UserServer.addCompany("Acme", mapOf("Tower" to listOf("Floor 1"))),
            "appReportsFill", "appCommunityAccess", "appParkingAccessEnable")
        val appState = GlobalContext.get().get<AppStateRepository>()
        appState.save(appState.appState.copy(developerModeOn = true))
        // The menu is built from the settings and the user there when the user's state or the canteens come.
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        val signedInUser = GlobalContext.get().get<SignedInUserRepository>().apply { autoFetch() }
        settle { settings.entity.value?.communityEnabled == true && signedInUser.entity.value?.permissions?.forumAccess == true }

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val items = mapOf(
            R.string.tutorial_label_guestbook to Dest.inviteGuest,
            R.string.reservation_tabbar_quick_action_book_now to Dest.productList,
            R.string.restaurant_tabbar_quick_action_list_restaurants to Dest.canteenList,
            R.string.menu_title_report to Dest.createReport,
            R.string.forum_create_label_newPost to Dest.createForumItem,
            R.string.menu_title_reserve_parking to Dest.parkingReservation,
            R.string.menu_title_developer_mode to Dest.developerMode
        )
        // In the menu's order; the list scrolls to the items below the screen.
        items.entries.forEachIndexed { position, (title, target) ->
            settle { activity.swpNavController().currentDestination?.id == Dest.dashboard && activity.binding.fabMenu.isShown }
            activity.binding.fabMenu.performClick()
            activity.binding.recyclerViewMenu.scrollToPosition(position)
            settle { menuItem(activity, app.getString(title))?.isShown == true }
            menuItem(activity, app.getString(title))!!.performClick()
            settle { activity.swpNavController().currentDestination?.id == target }
            assertEquals(app.getString(title), target, activity.swpNavController().currentDestination?.id)
            activity.swpNavController().popBackStack(Dest.dashboard, false)
        }
    }

    @Test
    fun theProfileTabShowsItsBoardWhoseCardOpensMyProfileWhereSigningOutEndsTheSession() {
        val user = signInNewUser("profile@acme.example", null)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.binding.bottomNavigation.isShown }

        activity.findViewById<View>(R.id.navMyProfile).performClick()
        val board = { activity.findViewById<View>(R.id.viewPagerDashboard)?.findViewById<ViewGroup>(R.id.recyclerViewDashboard) }
        settle { board()?.isShown == true && board()!!.childCount > 0 }
        assertTrue(board()!!.isShown && board()!!.childCount > 0)

        // The header's card shares its photo with My profile.
        activity.findViewById<View>(R.id.layoutMyProfile).performClick()
        val editProfile = { activity.findViewById<View>(R.id.viewPager)?.findViewById<View>(R.id.inputLayoutFullName) }
        settle { activity.swpNavController().currentDestination?.id == Dest.myProfile && editProfile()?.isShown == true }
        assertTrue(editProfile()!!.isShown)

        val token = UserServer.sessions.single { it.userUuid == user.uuid }.accessToken
        shadowOf(activity).clickMenuItem(R.id.menu_my_profile_sign_out)
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapTarget(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.profile_label_logoutConfirmYes))!!.performClick()
        settle { UserServer.sessions.none { it.accessToken == token } }
        assertTrue(UserServer.sessions.none { it.accessToken == token })
    }

    @Test
    fun addGuestsOnTheInviteScreenOpensItsScreen() {
        // Guests are invited on behalf of the user's company.
        signInNewUser("guests@acme.example", UserServer.addCompany("Acme", mapOf("Tower" to listOf("Floor 1"))))
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        settle { settings.entity.value != null && settings.fetching.value == false }
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val guestbook = activity.getString(R.string.tutorial_label_guestbook)
        settle { activity.binding.fabMenu.isShown }
        activity.binding.fabMenu.performClick()
        settle { menuItem(activity, guestbook)?.isShown == true }
        menuItem(activity, guestbook)!!.performClick()
        settle { activity.findViewById<View>(R.id.btnAddGuests)?.isShown == true }

        activity.findViewById<View>(R.id.btnAddGuests).performClick()
        settle { activity.swpNavController().currentDestination?.id == Dest.addGuest }

        assertEquals(Dest.addGuest, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun aReservationEditedFromItsDashboardWidgetMovesOnTheServer() {
        val user = signInNewUser("edit@acme.example", null)
        val product = ReservationServer.addProduct("Quiet room", opens = LocalTime.MIN, closes = LocalTime.of(23, 0))
        val from = OffsetDateTime.now(ZoneOffset.UTC).plusDays(2).withHour(10).truncatedTo(ChronoUnit.HOURS)
        val reservation = ReservationServer.Reservation(5151, user.uuid, "Dee Link", product, from, from.plusHours(1), null, null)
        ReservationServer.reservations.add(reservation)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val root = activity.window.decorView
        // The user scrolls the board down to the widget of their reservations.
        settle { tapTarget(root, "Quiet room") != null || false.also { activity.findViewById<View>(R.id.recyclerViewDashboard)?.scrollBy(0, 50) } }

        tapTarget(root, "Quiet room")!!.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtEditReservation).performClick()
        // The frames shown once loaded (the skeleton's placeholders stand in for them till then).
        val frames = { activity.findViewById<RecyclerView>(R.id.recyclerFrames)?.takeIf { it.isShown && it.adapter is ReservationFramesAdapter && it.childCount > 0 } }
        val nextDay = { activity.findViewById<View>(R.id.btnFindNextAvailableDay) }
        settle { frames() != null || nextDay()?.isShown == true }
        // Late in the building's day no frame of it is left: the user moves on to the next day.
        if (nextDay()?.isShown == true) {
            nextDay()!!.performClick()
            settle { frames() != null }
        }
        frames()!!.getChildAt(0).performClick()
        settle { activity.findViewById<View>(R.id.btnCreateEdit)?.isShown == true }
        activity.findViewById<View>(R.id.btnCreateEdit).performClick()
        settle { reservation.from != from }

        assertTrue(reservation.from.isBefore(from))
        assertEquals(listOf(reservation), ReservationServer.reservations.filter { it.userUuid == user.uuid })
    }

    @Test
    fun theNeighbourhoodBoardListsCompaniesAndTheAboutBoardOpens() {
        signInNewUser("boards@acme.example", null)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.dashboard }
        val shown = { fragment: Fragment -> activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit() }

        // No route of the graph leads to these boards yet: they are shown as the pager shows a board.
        shown(MainboardFragment().apply { arguments = bundleOf("dashboardType" to DashboardType.NEIGHBOURHOOD, "showToolbar" to false) })
        val companies = { NeighboursServer.companies.filter { tapTarget(activity.window.decorView, it.name) != null } }
        settle { companies().isNotEmpty() }
        assertTrue(companies().isNotEmpty())

        val about = AboutMainboardFragment()
        shown(about)
        settle { about.view?.findViewById<View>(R.id.tabLayoutDashboard)?.isShown == true }
        assertTrue(about.requireView().findViewById<View>(R.id.tabLayoutDashboard).isShown)
    }

    /** A user who has accepted the terms and the privacy policy (else the dashboard sends them there). */
    private fun signInNewUser(email: String, company: UserServer.Company?, vararg permissions: String) =
        UserServer.addUser(email, "Dee", "Link", company).also {
            permissions.forEach { permission -> it.permissions[permission] = true }
            AuthServer.decisions[it.uuid] = mutableMapOf("terms-and-conditions" to true, "privacy-policy" to true)
            RuntimeEnvironment.getApplication() // creates App, which starts Koin, before the sign-in
            BaseAppTestModule.signIn(it, UserServer.issueSession(it))
        }

    private fun menuItem(activity: AppActivity, text: String): View? = activity.binding.recyclerViewMenu.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtFeature)?.text == text }
    }

    /** What a user taps to hit the text [text] shown under [root]: the clickable view holding it. */
    private fun tapTarget(root: View, text: String): View? = when (root) {
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { tapTarget(root.getChildAt(it), text) }
        is TextView -> root.takeIf { it.isShown && it.text.toString() == text }
            ?.let { generateSequence<View>(it) { view -> view.parent as? View }.firstOrNull(View::isClickable) }
        else -> null
    }
}
