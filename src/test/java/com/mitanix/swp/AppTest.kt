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
import androidx.viewpager2.widget.ViewPager2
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.AccessServer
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
            "forumDetail" to (Dest.nestedForumDetail to bundleOf("forumItemId" to post.id, "forumItemType" to "POST")),
            "createForumItem" to (Dest.createForumItem to null),
            "eventDetail" to (Dest.nestedEventDetail to bundleOf("eventItemId" to event.id)),
            "canteenDetail" to (Dest.canteenDetail to bundleOf("canteenItemId" to CanteenServer.canteens.first().id)),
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
    fun aTapOnThePlasticCardOpensItsDialogWhichMarksTheCardLost() {
        val user = signInNewUser("plastic@acme.example", UserServer.addCompany("Acme Plastic", emptyMap()),
            "appAccess", "appCardVirtualAccess", "appCardVirtualShow")
        val card = AccessServer.PlasticCard(user.uuid, "P-100").also { AccessServer.plasticCards += it }
        awaitSettingsAndUser()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val pager = { activity.findViewById<ViewPager2>(R.id.viewPagerAccessCards) }
        val plasticCard = { ((pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView)?.findViewById<View>(R.id.layoutCardCreated) }
        settle { pager()?.adapter?.itemCount == 2 }

        // The access card comes first: the user swipes to the plastic card and taps it.
        pager().currentItem = 1
        settle { plasticCard()?.isShown == true }
        plasticCard()!!.performClick()
        settle { activity.swpNavController().currentDestination?.id == Dest.plasticAccessCardDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnMoreActions).performClick()
        settle { ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtMarkAsLost)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtMarkAsLost).performClick()
        val yes = { ShadowDialog.getLatestDialog().window!!.decorView.withText(activity.getString(R.string.global_action_yes)) }
        settle { yes()?.isShown == true }
        yes()!!.performClick()
        settle { card.state == "lost" }

        assertEquals("lost", card.state)
    }

    /** A user who has accepted the terms and the privacy policy (else the dashboard sends them there). */
    private fun signInNewUser(email: String, company: UserServer.Company?, vararg permissions: String) =
        UserServer.addUser(email, "Dee", "Link", company).also {
            permissions.forEach { permission -> it.permissions[permission] = true }
            AuthServer.decisions[it.uuid] = mutableMapOf("terms-and-conditions" to true, "privacy-policy" to true)
            RuntimeEnvironment.getApplication() // creates App, which starts Koin, before the sign-in
            BaseAppTestModule.signIn(it, UserServer.issueSession(it))
        }

    /** The dashboard adds the access card when it loads, from the settings and the user there then. */
    private fun awaitSettingsAndUser() {
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        val signedInUser = GlobalContext.get().get<SignedInUserRepository>().apply { autoFetch() }
        settle { settings.entity.value?.accessEnabled == true && signedInUser.entity.value?.permissions?.appCardVirtualShow == true }
    }

    private fun View.withText(text: String): View? = if (this is TextView && this.text == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }

    private fun menuItem(activity: AppActivity, text: String): View? = activity.binding.recyclerViewMenu.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtFeature)?.text == text }
    }
}
