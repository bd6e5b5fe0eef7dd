package com.mitanix.swp

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.swp.device.ActionService
import com.mitanix.swp.device.App
import com.mitanix.swp.device.PushMessageService
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.nav.Dest
import com.mitanix.swp.ui.nav.createDeepLinkIntent
import java.time.OffsetDateTime
import android.content.pm.ShortcutManager
import android.view.View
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
import org.robolectric.annotation.experimental.LazyApplication
import stubs.device.AndroidKeyStoreStandIn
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
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNewUserLandsOnTheTutorial() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settle { activity.swpNavController().currentDestination?.id == Dest.swpTutorial }
        assertEquals(Dest.swpTutorial, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun theCreateReportDeepLinkOpensTheReportScreen() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserServer.addUser("deep.link@acme.example", "Dee", "Link", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val activity = Robolectric.buildActivity(AppActivity::class.java, app.createDeepLinkIntent("createReport")).setup().get()
        settle { activity.swpNavController().currentDestination?.id == Dest.createReport }

        assertEquals(Dest.createReport, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun aUserWhoHasSeenTheTutorialLandsOnTheSignIn() {
        RuntimeEnvironment.getApplication()
        val appState = GlobalContext.get().get<AppStateRepository>()
        appState.save(appState.appState.copy(tutorialState = TutorialState.FINISHED))

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settle { activity.swpNavController().currentDestination?.id == Dest.signIn }

        assertEquals(Dest.signIn, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun aReservationPushShowsItsNotificationWhoseDeleteActionCancelsTheReservation() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserServer.addUser("push@acme.example", "Pia", "Push", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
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

        settings.autoFetch()
        settle { shortcuts().isNotEmpty() }
        // The server's settings have facility reports and the guestbook on, no community.
        assertEquals(listOf("createReport", "inviteGuest"), shortcuts())

        SettingsServer.modules["facility_reports"] = mapOf("enabled" to false)
        settings.autoFetch()
        settle { shortcuts().size == 1 }
        assertEquals(listOf("inviteGuest"), shortcuts())
        SettingsServer.modules["facility_reports"] = mapOf("enabled" to true)
    }

    @Test
    fun theQuickActionMenusBookNowOpensTheProductList() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserServer.addUser("menu@acme.example", "Meg", "Menu", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // The menu is built from the settings there when the user's state or the canteens come.
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        settle { settings.entity.value?.reservationsEnabled == true }

        val activity = Robolectric.buildActivity(AppActivity::class.java, app.createDeepLinkIntent("createReport")).setup().get()
        val bookNow = app.getString(R.string.reservation_tabbar_quick_action_book_now)
        activity.binding.fabMenu.performClick()
        settle { activity.viewModel.menuItemItemList.value.orEmpty().isNotEmpty() && menuItem(activity, bookNow) != null }
        menuItem(activity, bookNow)!!.performClick()
        settle { activity.swpNavController().currentDestination?.id == Dest.productList }

        assertEquals(Dest.productList, activity.swpNavController().currentDestination?.id)
    }

    private fun menuItem(activity: AppActivity, text: String): View? = activity.binding.recyclerViewMenu.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtFeature)?.text == text }
    }
}
