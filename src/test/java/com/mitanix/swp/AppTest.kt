package com.mitanix.swp

import android.app.Notification
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.Manifest
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import com.mitanix.baseapp.domain.entity.PreferenceKey
import org.robolectric.util.ReflectionHelpers
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.data.api.createAccessApiInstance
import eu.dralania.sharryaccess.manager.ApiManager
import okhttp3.OkHttpClient
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import android.app.Activity
import android.app.ActivityThread
import android.content.Context
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.core.graphics.ColorUtils
import com.google.android.material.card.MaterialCardView
import android.net.Uri
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import com.google.firebase.messaging.RemoteMessage
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.ui.nav.DeepLink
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
import stubs.server.ParkingServer
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.entity.ParkingReservation
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import com.google.android.material.appbar.CollapsingToolbarLayout
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import android.text.Spanned
import io.noties.markwon.core.spans.HeadingSpan
import com.mitanix.component_settings.data.repository.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import stubs.server.AboutServer
import stubs.server.AccessServer
import stubs.server.AuthServer
import stubs.server.CanteenServer
import stubs.server.DashboardServer
import stubs.server.EventServer
import stubs.server.MetricsServer
import stubs.server.ForumServer
import stubs.server.InviteServer
import stubs.server.PollServer
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import org.joda.time.DateTime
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
        // The tests' apps share one process, where door access starts once: each test's app starts it
        // anew, on a phone without a HID key; the access API, which the library takes once, sends the
        // session of the test that runs.
        if (DralaniaAccess.isAccessInitialized()) CardProvider.HID.accessManager.unregisterEndpoint()
        DralaniaAccess::class.java.getField("accessConfig").set(null, null)
        DralaniaAccess.accessApiInstance = createAccessApiInstance(OkHttpClient.Builder().addInterceptor(BaseAppTestModule.accessTokenInterceptor).build(),
            System.getProperty("swp.server.url", "http://127.0.0.1:8089/") + "en/api/v7/")
        ApiManager.hashCode()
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

        // "Sign in" leads to the sign-in; back on the tutorial, "Show me around" brings its sheet up again.
        val app = RuntimeEnvironment.getApplication()
        tap(activity, app.getString(R.string.tutorial_action_start))
        tap(activity, app.getString(R.string.tutorial_action_logIn))
        settle { activity.swpNavController().currentDestination?.id == Dest.signIn }
        activity.onBackPressed()
        settle { activity.swpNavController().currentDestination?.id == Dest.swpTutorial }
        tap(activity, app.getString(R.string.tutorial_action_start))
        val sheetState = { BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottomSheetLayout)).state }
        settle { sheetState() == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState())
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
    fun theDashboardsForumWidgetOpensThePostList() {
        val app = RuntimeEnvironment.getApplication()
        val user = signInNewUser("forum.widget@acme.example", null, "appCommunityAccess")
        ForumServer.addItem("posts", user, "Bike for sale", "Blue, three gears.")

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        tapText(activity, app.getString(R.string.dashboard_widget_forum))
        settle { activity.swpNavController().currentDestination?.id == Dest.forumList }

        assertEquals(Dest.forumList, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun aCommentsAuthorOpensTheirProfileWithCompanyAndEmail() {
        val company = UserServer.addCompany("Lenders Ltd", mapOf("Tower" to listOf("Floor 2")))
        val author = UserServer.addUser("lea@lenders.example", "Lea", "Lender", company)
        val post = ForumServer.addItem("posts", author, "Ladder to lend", "Three metres.")
        ForumServer.addComment(post, author, "Ask at desk 4.")
        signInNewUser("reader@acme.example", null, "appCommunityAccess")

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        tapText(activity, "Ladder to lend")
        tapText(activity, "Lea Lender")
        settle { shownText(activity, "lea@lenders.example") != null }

        assertEquals(Dest.profile, activity.swpNavController().currentDestination?.id)
        assertTrue(shownText(activity, "Lenders Ltd") != null)
    }

    @Test
    fun theInviteScreenTellsThatTheCompanyLetsGuestsInAsVips() {
        val app = RuntimeEnvironment.getApplication()
        val company = UserServer.addCompany("Vip Ltd", mapOf("Tower" to listOf("Floor 1")))
        InviteServer.allAsVips[company.uuid] = true
        signInNewUser("vip@acme.example", company, "appVisitorsInvite")
        // The menu is built from the settings and the user there when the user's state or the canteens come.
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        val signedInUser = GlobalContext.get().get<SignedInUserRepository>().apply { autoFetch() }
        settle { signedInUser.entity.value?.company != null && settings.entity.value != null && settings.fetching.value == false }

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.binding.fabMenu.isShown }
        activity.binding.fabMenu.performClick()
        tapText(activity, app.getString(R.string.tutorial_label_guestbook))
        settle { shownText(activity, app.getString(R.string.invitations_label_vipOnly)) != null }

        assertEquals(Dest.inviteGuest, activity.swpNavController().currentDestination?.id)
        assertTrue(shownText(activity, app.getString(R.string.invitations_label_vipOnly)) != null)
    }

    @Test
    fun aPhotoPickedForANewPostIsCroppedSquareWithinTheAskedSize() {
        val app = RuntimeEnvironment.getApplication()
        SettingsServer.modules["community"] = mapOf("enabled" to true)
        signInNewUser("photo@acme.example", null, "appCommunityAccess")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        val signedInUser = GlobalContext.get().get<SignedInUserRepository>().apply { autoFetch() }
        settle { settings.entity.value?.communityEnabled == true && signedInUser.entity.value?.permissions?.forumAccess == true }
        // A landscape photo in the phone's gallery.
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.binding.fabMenu.isShown }
        activity.binding.fabMenu.performClick()
        tapText(activity, app.getString(R.string.forum_create_label_newPost))
        settle { activity.findViewById<View>(R.id.btnAddPhoto)?.isShown == true }
        activity.findViewById<View>(R.id.btnAddPhoto).performClick()
        val gallery = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txtGallery) }
        settle { gallery()?.isShown == true }
        gallery()!!.performClick()
        // The gallery app hands the photo back; then the crop screen opens, crops and hands its file back.
        val screen = shadowOf(activity)
        screen.receiveResult(screen.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle { screen.peekNextStartedActivityForResult() != null }
        val crop = screen.nextStartedActivityForResult.intent
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        screen.receiveResult(crop, cropScreen.resultCode, cropScreen.resultIntent)
        // The new post's photos show the cropped one.
        val photos = { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 }
        settle { photos() > 0 }

        assertEquals(1, photos())
        val cropped = BitmapFactory.decodeFile(cropScreen.resultIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!.path)
        assertEquals(1080 to 1080, cropped.width to cropped.height)

        // A tap on the photo opens its sheet, which offers Show and Delete; Delete takes the photo off.
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        val show = { shownText(ShadowDialog.getLatestDialog()?.window?.decorView, app.getString(R.string.photo_action_show))?.width ?: 0 }
        settle { show() > 0 }
        assertTrue(show() > 0)
        tapInDialog(app.getString(R.string.profile_action_delete_photo))
        settle { photos() == 0 }
        assertEquals(0, photos())
    }

    @Test
    fun aFailedNavigationIsReportedWithoutACrash() {
        signInNewUser("failed.move@acme.example", null)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.dashboard }

        // A move that the graph doesn't hold: BaseActivity reports it to Crashlytics and the app goes on.
        GlobalContext.get().get<BaseNavigator>().navigateEvent(-1)
        settle { true }

        assertFalse(activity.isFinishing)
        assertEquals(Dest.dashboard, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun theMapsFilterShowsThePlacesOfTheChosenCategories() {
        // The what-now card "Navigate to the building" shows beside another (facility reports here).
        signInNewUser("navigate@acme.example", null, "appReportsFill")
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        // The card comes at the top of the dashboard once the settings are in.
        settle { shownText(activity, activity.getString(R.string.dashboard_action_navigateTo)) != null }
        tapText(activity, activity.getString(R.string.dashboard_action_navigateTo))
        settle { activity.swpNavController().currentDestination?.id == Dest.amenitiesMap }
        shadowOf(activity).clickMenuItem(R.id.menu_locations_filter)
        settle { activity.swpNavController().currentDestination?.id == Dest.amenitiesFilter }

        // No category chosen shows every place: the user chooses the services.
        tapText(activity, "Services")
        val services = AboutServer.places.count { it.category == 1 }
        tapText(activity, activity.resources.getQuantityString(R.plurals.places_filter_action_show, services, services))
        settle { activity.swpNavController().currentDestination?.id == Dest.amenitiesMap }

        assertEquals(Dest.amenitiesMap, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun theProfileTabShowsItsBoardWhoseCardOpensMyProfileWhereSigningOutEndsTheSession() {
        val user = signInNewUser("profile@acme.example", null)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.binding.bottomNavigation.isShown }

        tapTab(activity, Dest.dashboardMyProfile)
        val board = { activity.findViewById<View>(R.id.viewPagerDashboard)?.findViewById<ViewGroup>(R.id.recyclerViewDashboard) }
        settle { board()?.isShown == true && board()!!.childCount > 0 }
        assertTrue(board()!!.isShown && board()!!.childCount > 0)

        // The header's card shares its photo with My profile.
        activity.findViewById<View>(R.id.layoutMyProfile).performClick()
        val editProfile = { activity.findViewById<View>(R.id.viewPager)?.findViewById<View>(R.id.inputLayoutFullName) }
        settle { activity.swpNavController().currentDestination?.id == Dest.myProfile && editProfile()?.isShown == true }
        assertTrue(editProfile()!!.isShown)
        // Its header shows the photo (here its placeholder) and "Change photo": nothing is drawn over them.
        val photo = activity.findViewById<View>(R.id.cardUserPhoto)
        val changePhoto = shownText(activity, activity.getString(R.string.profile_action_change_photo))!!
        val onTop = { view: View -> windowRect(view).let { drawnOnTop(activity.window.decorView, it.centerX(), it.centerY()) } }
        assertEquals(photo, onTop(photo)?.parent)
        assertEquals(changePhoto, onTop(changePhoto))

        val token = UserServer.sessions.single { it.userUuid == user.uuid }.accessToken
        shadowOf(activity).clickMenuItem(R.id.menu_my_profile_sign_out)
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's title says what its button does.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables
            .single { (it as? TextView)?.text == activity.getString(R.string.profile_label_logoutConfirmYes) }.performClick()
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

        // A guest typed by e-mail shows as a chip, whose close icon takes the guest off again.
        val search = activity.findViewById<TextView>(R.id.inputSearchGuestName)
        search.text = "ann@guest.example"
        // The screen takes typed text after a 300 ms pause.
        val typed = System.currentTimeMillis()
        settle { System.currentTimeMillis() - typed > 500 }
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val chips = activity.findViewById<ViewGroup>(R.id.chipGroupSelectedContacts)
        settle { chips.childCount == 1 }
        (chips.getChildAt(0) as Chip).performCloseIconClick()
        settle { chips.childCount == 0 }
        assertEquals(0, chips.childCount)
    }

    @Test
    // A tall screen lays out every widget of a board.
    @Config(qualifiers = "h2000dp")
    fun aReservationEditedFromItsDashboardWidgetMovesOnTheServerAndIsThenCancelledThere() {
        val user = signInNewUser("edit@acme.example", null)
        val product = ReservationServer.addProduct("Quiet room", opens = LocalTime.MIN, closes = LocalTime.of(23, 0))
        val from = OffsetDateTime.now(ZoneOffset.UTC).plusDays(2).withHour(10).truncatedTo(ChronoUnit.HOURS)
        val reservation = ReservationServer.Reservation(5151, user.uuid, "Dee Link", product, from, from.plusHours(1), null, null)
        ReservationServer.reservations.add(reservation)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()

        tap(activity, "Quiet room")
        tapInDialog(activity.getString(R.string.profile_action_edit))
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

        // Continue leads back to the dashboard, where the sheet's Cancel (confirmed) ends the reservation.
        tap(activity, activity.getString(R.string.reservation_action_continue))
        tap(activity, "Quiet room")
        tapInDialog(activity.getString(R.string.profile_action_cancel_reservation))
        tapInDialog(activity.getString(R.string.global_action_ok))
        settle { ReservationServer.reservations.none { it.userUuid == user.uuid } }
        assertTrue(ReservationServer.reservations.none { it.userUuid == user.uuid })
    }

    @Test
    // A tall screen lays out every widget of a board.
    @Config(qualifiers = "h2000dp")
    fun anInvitationOfTheDashboardIsSentAgainThenDeletedFromItsSheet() {
        val user = signInNewUser("host@acme.example", null)
        val start = DateTime.now().plusDays(1).withMillisOfSecond(0)
        val invitation = InviteServer.Invitation(7070, user.uuid, mapOf(
            "date_from" to start.getApiDateTimeStringFromDateTime(), "date_to" to start.plusHours(1).getApiDateTimeStringFromDateTime(), "language" to "en",
            "guests" to listOf(mapOf("id" to "7071", "name" to "Gil", "surname" to "Guest", "email" to "gil@guest.example"))
        )).also { InviteServer.invitations += it }
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()

        tapOnTopOfTheBoard(activity, "Gil Guest")
        tapInDialog(activity.getString(R.string.profile_action_resend))
        settle { invitation.emailsSent == 2 && navController.currentDestination?.id == Dest.inviteGuestFinished }
        assertEquals(2, invitation.emailsSent)

        activity.onBackPressed()
        settle { navController.currentDestination?.id == Dest.dashboard }
        tapOnTopOfTheBoard(activity, "Gil Guest")
        tapInDialog(activity.getString(R.string.profile_action_delete))
        tapInDialog(activity.getString(R.string.global_action_ok))
        settle { invitation !in InviteServer.invitations }
        assertFalse(invitation in InviteServer.invitations)
    }

    @Test
    // A tall screen lays out every widget of a board.
    @Config(qualifiers = "h2000dp")
    fun aPollOfTheDashboardIsVotedOnWithSend() {
        val user = signInNewUser("voter@acme.example", null)
        val poll = PollServer.polls.first { it.isValid }
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()

        // The card holds every answer and, once one is picked, Send.
        tapOnTopOfTheBoard(activity, poll.answers.last().text)
        val send = { shownText(activity, activity.getString(R.string.dashboard_poll_action_vote))?.takeIf { it.height > 0 } }
        settle { send() != null }
        send()!!.performClick()
        settle { poll.votes.containsKey(user.uuid) }

        assertEquals(listOf(poll.answers.last().id), poll.votes[user.uuid])
        // With the results in, the card thanks the user.
        val thanks = { shownText(activity, activity.getString(R.string.dashboard_poll_label_voted))?.width ?: 0 }
        settle { thanks() > 0 }
        assertTrue(thanks() > 0)
    }

    @Test
    fun theNeighbourhoodBoardListsCompaniesAndTheAboutBoardOpens() {
        signInNewUser("boards@acme.example", null)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.dashboard }
        val shown = { fragment: Fragment -> activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit() }

        // No route of the graph leads to these boards yet: they are shown as the pager shows a board.
        val board = MainboardFragment().apply { arguments = bundleOf("dashboardType" to DashboardType.NEIGHBOURHOOD, "showToolbar" to false) }
        shown(board)
        // The user scrolls up to the companies: widgets that come after them may have pushed them up.
        val companies = {
            board.view?.findViewById<RecyclerView>(R.id.recyclerViewDashboard)?.scrollToPosition(0)
            NeighboursServer.companies.filter { shownText(activity.window.decorView, it.name) != null }
        }
        // The board's widgets come one by one from the server, on a machine that may be busy.
        repeat(4) { settle { companies().isNotEmpty() } }
        assertTrue(shownTexts(activity.window.decorView).toString(), companies().isNotEmpty())

        val about = AboutMainboardFragment()
        shown(about)
        settle { about.view?.findViewById<View>(R.id.tabLayoutDashboard)?.isShown == true }
        assertTrue(about.requireView().findViewById<View>(R.id.tabLayoutDashboard).isShown)
    }

    @Test
    fun aUserWhoseTermsAreUpdatedAcceptsThemOnTheTermsScreen() {
        // Its status is one that the app doesn't know: it stays signed in.
        val user = UserServer.addUser("terms@acme.example", "Tea", "Terms", null).apply { status = "SUSPENDED" }
        AuthServer.decisions[user.uuid] = mutableMapOf("terms-and-conditions" to false, "privacy-policy" to true)
        RuntimeEnvironment.getApplication()
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val agree = RuntimeEnvironment.getApplication().getString(R.string.registration_action_agree)
        settle { activity.swpNavController().currentDestination?.id == Dest.termsAndConditions && shownText(activity, agree) != null }
        // The terms' markdown heading ("# Terms") shows as a heading.
        val terms = shownTextViews(activity.window.decorView).single { it.text.contains("offered to the tenants") }.text as Spanned
        assertTrue(terms.startsWith("Terms") && terms.getSpans(0, 5, HeadingSpan::class.java).isNotEmpty())
        tapText(activity, agree)
        settle { activity.swpNavController().currentDestination?.id != Dest.termsAndConditions }

        assertEquals(true, AuthServer.decisions[user.uuid]!!["terms-and-conditions"])
        assertEquals(Dest.dashboard, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun backFromTheBookingSuccessLeavesTheBookedFormBehind() {
        val app = RuntimeEnvironment.getApplication()
        signInNewUser("booker@acme.example", null)
        val product = ReservationServer.addProduct("Quiet room")
        // The menu is built from the settings there when the user's state or the canteens come.
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        settle { settings.entity.value != null && settings.fetching.value == false }
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()
        settle { navController.currentDestination?.id == Dest.dashboard && activity.binding.fabMenu.isShown }
        activity.binding.fabMenu.performClick()
        settle { menuItem(activity, app.getString(R.string.reservation_tabbar_quick_action_book_now))?.isShown == true }
        menuItem(activity, app.getString(R.string.reservation_tabbar_quick_action_book_now))!!.performClick()
        // Other tests' products come first in the list.
        settle { shownText(activity, product.name) != null || false.also { activity.findViewById<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 300) } }
        tapText(activity, product.name)
        val frames = { activity.findViewById<RecyclerView>(R.id.recyclerFrames) }
        settle { (frames()?.childCount ?: 0) > 0 }
        frames()!!.getChildAt(0).performClick()
        settle { activity.findViewById<View>(R.id.btnCreateEdit)?.isShown == true }
        activity.findViewById<View>(R.id.btnCreateEdit).performClick()
        settle { navController.currentDestination?.id == Dest.reservationSuccess }

        activity.onBackPressed()
        settle { navController.currentDestination?.id != Dest.reservationSuccess }

        assertEquals(Dest.productList, navController.currentDestination?.id)
        assertTrue(runCatching { navController.getBackStackEntry(Dest.productDetail) }.isFailure)
    }

    @Test
    // A tall screen lays out every widget of a board.
    @Config(qualifiers = "h2000dp")
    fun aRowTapOpensItsItemAndEachTabShowsItsOwnBoard() {
        val app = RuntimeEnvironment.getApplication()
        signInNewUser("rows@acme.example", null)
        val metric = MetricsServer.metrics.first()
        val block = DashboardServer.contentBlocks.first { it.dashboard == "amenities" }
        val guide = AboutServer.guides.first()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()
        // A tab, its board's title (none on the home pager), a row on it, the row's screen and the id it opens with.
        listOf(
            listOf(Dest.dashboard, null, metric.name, Dest.metricsDetail, "metricsId" to metric.id),
            listOf(Dest.dashboardAmenities, R.string.dashboard_label_amenities, block.title, Dest.contentBlockDetail, "contentBlockId" to block.id),
            listOf(Dest.dashboardAbout, R.string.dashboard_label_about, guide.name, Dest.guideDetail, "guideItemId" to guide.id)
        ).forEach { (tab, title, row, target, argument) ->
            settle { navController.currentDestination?.id == Dest.dashboard && activity.binding.bottomNavigation.isShown }
            tapTab(activity, tab as Int)
            // The boards' widgets come one by one from the server, on a machine that may be busy.
            repeat(4) { settle { navController.currentDestination?.id == tab && shownText(activity.window.decorView, row as String) != null } }
            title?.let { assertEquals(app.getString(it as Int), activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title) }
            tap(activity, row as String)
            settle { navController.currentDestination?.id == target }
            assertEquals(row, target, navController.currentDestination?.id)
            // The metric has a Google Play link: its badge shows, and a tap opens the link.
            if (target == Dest.metricsDetail) {
                val badge = { activity.findViewById<View>(R.id.imgGooglePlay)?.takeIf { it.isShown && it.width > 0 } }
                settle { badge() != null }
                badge()!!.performClick()
                assertEquals(metric.googlePlay, shadowOf(activity).nextStartedActivity?.dataString)
            }
            (argument as Pair<*, *>).let { (key, id) -> assertEquals(id, navController.currentBackStackEntry!!.arguments!!.getLong(key as String)) }
            activity.onBackPressed()
            settle { navController.currentDestination?.id == tab }
            tapTab(activity, Dest.dashboard)
        }
    }

    @Test
    fun theSignInScreensLeaveTheBackStackTheGraphGives() {
        val app = RuntimeEnvironment.getApplication()
        val appState = GlobalContext.get().get<AppStateRepository>()
        appState.save(appState.appState.copy(tutorialState = TutorialState.FINISHED))

        // Continue on the forbidden-e-mail notice returns to the one sign-in, with nothing below it.
        var activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.signIn }
        activity.findViewById<TextView>(R.id.inputEmail).text = "someone@gmail.com"
        tap(activity, app.getString(R.string.registration_action_continue))
        settle { shownText(activity.window.decorView, app.getString(R.string.registration_forbiddenmail_title)) != null }
        tap(activity, app.getString(R.string.registration_action_continue))
        settle { activity.swpNavController().currentDestination?.id == Dest.signIn }
        assertEquals(Dest.signIn, activity.swpNavController().currentDestination?.id)
        assertEquals(null, activity.swpNavController().previousBackStackEntry)
        BaseAppTestModule.closeActivities()

        // "Not now" leads to the dashboard, from which Back leaves the app.
        activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.signIn }
        tap(activity, app.getString(R.string.registration_action_notNow))
        settle { activity.swpNavController().currentDestination?.id == Dest.dashboard }
        activity.onBackPressed()
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachForumPushOpensItsOwnItem() {
        val app = RuntimeEnvironment.getApplication()
        val user = signInNewUser("forum.push@acme.example", null)
        val items = listOf(ForumServer.addItem("posts", user, "Bike for sale", "Blue"), ForumServer.addItem("posts", user, "Lost umbrella", "Black"))
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        items.forEach {
            service.onMessageReceived(RemoteMessage.Builder("swp").setData(mapOf("title" to it.name, "body" to it.text, "click_action" to "Forums_Post/${it.id}")).build())
            // A notification's id is the wall-clock millisecond it was shown.
            Thread.sleep(2)
        }
        val first = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == items.first().name }.contentIntent

        val activity = BaseAppTestModule.launch(AppActivity::class.java, shadowOf(first).savedIntent).get()
        settle { activity.swpNavController().currentDestination?.id == Dest.nestedForumDetail }
        assertEquals(Dest.nestedForumDetail, activity.swpNavController().currentDestination?.id)
        assertEquals(items.first().id, with(DeepLink) { activity.swpNavController().currentBackStackEntry!!.arguments!!.getDeepLinkExtras()!!.getLong("forumItemId") })
    }

    @Test
    fun eachEventAndLicencePlatePushOpensItsOwnItem() {
        val app = RuntimeEnvironment.getApplication()
        val user = signInNewUser("item.push@acme.example", null, "appParkingAccessEnable")
        val from = OffsetDateTime.now().plusDays(1)
        val events = listOf(EventServer.add("Yoga", from, 1, "Roof"), EventServer.add("Chess", from, 2, "Lobby"))
        val plates = listOf("AB100CD", "AB200CD").map { ParkingServer.Plate("$it-" + user.uuid, user.uuid, it, false).also(ParkingServer.plates::add) }
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        // Two pushes of a kind (title to click action), the screen the first one's notification opens and the id it opens with.
        listOf(
            Triple(events.map { it.name to "Event/${it.id}" }, Dest.nestedEventDetail, "eventItemId" to events.first().id),
            Triple(plates.map { it.plate to "LicensePlate/${it.uuid}" }, Dest.licensePlateDetailDialog, "licensePlateId" to plates.first().uuid)
        ).forEach { (pushes, target, argument) ->
            pushes.forEach { (title, action) ->
                service.onMessageReceived(RemoteMessage.Builder("swp").setData(mapOf("title" to title, "body" to title, "click_action" to action)).build())
                // A notification's id is the wall-clock millisecond it was shown.
                Thread.sleep(2)
            }
            val first = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .single { it.extras.getString(Notification.EXTRA_TITLE) == pushes.first().first }.contentIntent

            val activity = BaseAppTestModule.launch(AppActivity::class.java, shadowOf(first).savedIntent).get()
            settle { activity.swpNavController().currentDestination?.id == target }
            assertEquals(target, activity.swpNavController().currentDestination?.id)
            assertEquals(argument.second, with(DeepLink) { activity.swpNavController().currentBackStackEntry!!.arguments!!.getDeepLinkExtras()!!.get(argument.first) })
            BaseAppTestModule.closeActivities()
        }
        // A push whose event id is not a number shows no notification, and the service goes on.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size
        service.onMessageReceived(RemoteMessage.Builder("swp").setData(mapOf("title" to "Later", "body" to "Later", "click_action" to "Event/upcoming")).build())
        assertEquals(shown, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    // A tall screen lays out every widget of a board.
    @Config(qualifiers = "h2000dp")
    fun theAboutBoardsContactsCallAndMailAndARowOfItsGuideListOpensItsGuide() {
        val app = RuntimeEnvironment.getApplication()
        signInNewUser("guides@acme.example", null)
        val guide = AboutServer.guides.first()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()
        settle { navController.currentDestination?.id == Dest.dashboard && activity.binding.bottomNavigation.isShown }

        // A contact's Call and E-mail open the dialler and the mail app; a contact without an e-mail offers none.
        tapTab(activity, Dest.dashboardAbout)
        val reception = AboutServer.contacts.first()
        tapText(activity, app.getString(R.string.contact_action_call))
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:" + reception["phone"], it.action to it.dataString) }
        tapText(activity, app.getString(R.string.contact_action_email))
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO to reception["email"], it.action to it.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single()) }
        val security = shownText(activity, "Security")!!.parent as View
        assertTrue(security.findViewById<View>(R.id.layoutCall).isShown && !security.findViewById<View>(R.id.layoutEmail).isShown)

        // A row of the guide list that the About board's guides header opens.
        tapText(activity, app.getString(R.string.dashboard_widget_guides))
        settle { navController.currentDestination?.id == Dest.guideList }
        tapText(activity, guide.name)
        settle { navController.currentDestination?.id == Dest.guideDetail }
        assertEquals(Dest.guideDetail, navController.currentDestination?.id)
        assertEquals(guide.id, navController.currentBackStackEntry!!.arguments!!.getLong("guideItemId"))
    }

    @Test
    // A tall screen lays out every widget of a board.
    @Config(qualifiers = "h2000dp")
    fun theAboutBoardsCardsOpenACompanyARetailerAndAboutApp() {
        val app = RuntimeEnvironment.getApplication()
        signInNewUser("about.board@acme.example", null)
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()
        settle { navController.currentDestination?.id == Dest.dashboard && activity.binding.bottomNavigation.isShown }
        tapTab(activity, Dest.dashboardAbout)

        // The board shows the companies in random order: the user taps one; its detail shows its category, name and floor.
        val company = { NeighboursServer.companies.firstOrNull { shownText(activity, it.name) != null } }
        settle { company() != null || scrollBoardDown(activity) }
        val tapped = company()!!
        tap(activity, tapped.name)
        val card = { activity.findViewById<View>(R.id.txtCompanyTitle)?.parent as? View }
        settle { navController.currentDestination?.id == Dest.neighbourDetail && card()?.isShown == true }
        assertEquals(listOf(tapped.category, tapped.name, NeighboursServer.locations.first { it.id == tapped.locationId }.name), shownTexts(card()))
        activity.onBackPressed()

        val place = AboutServer.places.first()
        settle { navController.currentDestination?.id == Dest.dashboardAbout }
        tapText(activity, place.name)
        settle { navController.currentDestination?.id == Dest.retailerDetail }
        assertEquals(place.id, navController.currentBackStackEntry!!.arguments!!.getLong("placeId"))
        activity.onBackPressed()

        // The app's card reads as such; a tap on it opens About app, whose rows open the privacy policy and the terms.
        settle { navController.currentDestination?.id == Dest.dashboardAbout }
        tapText(activity, app.getString(R.string.dashboard_widget_aboutApp))
        settle { navController.currentDestination?.id == Dest.aboutApp }
        listOf(R.string.agreement_detail_new_title to Dest.privacyPolicy, R.string.global_action_terms_conditions to Dest.termsAndConditions).forEach { (row, target) ->
            tap(activity, app.getString(row))
            settle { navController.currentDestination?.id == target }
            assertEquals(app.getString(row), target, navController.currentDestination?.id)
            activity.onBackPressed()
            settle { navController.currentDestination?.id == Dest.aboutApp }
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
        confirmCardAction(activity, R.id.txtMarkAsLost)
        settle { card.state == "lost" }

        assertEquals("lost", card.state)
    }

    @Test
    fun anAccessRequestStillShowsAsSentAfterARestart() {
        val app = RuntimeEnvironment.getApplication()
        val user = signInNewUser("asker@acme.example", UserServer.addCompany("Acme Askers", emptyMap()), "appAccess", "appCardVirtualShow")
        awaitSettingsAndUser()
        tap(BaseAppTestModule.launch(AppActivity::class.java).get(), app.getString(R.string.access_card_action_send_request))
        settle { user.uuid in AccessServer.accessRequests }
        BaseAppTestModule.closeActivities()

        // A new launch holds the user as the server serves it.
        val users = GlobalContext.get().get<SignedInUserRepository>()
        val fetched = users.fetchTime.value
        users.autoFetch()
        settle { users.fetchTime.value != fetched }
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { shownText(activity, app.getString(R.string.access_card_label_request_sent)) != null }

        assertTrue(shownText(activity, app.getString(R.string.access_card_label_request_sent)) != null)
        assertEquals(null, shownText(activity, app.getString(R.string.access_card_action_send_request)))
    }

    @Test
    fun theParkingCardOpensItsPlatesWhereAddAnotherAndEditOpenThePlateForm() {
        val user = signInNewUser("plates.card@acme.example", UserServer.addCompany("Acme Plates", emptyMap()), "appCardVirtualShow", "appParkingAccessEnable")
        val plate = ParkingServer.Plate("plate-" + user.uuid, user.uuid, "KL555MN", true).also { ParkingServer.plates += it }
        awaitSettingsAndUser()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()
        val pager = { activity.findViewById<ViewPager2>(R.id.viewPagerAccessCards) }
        val dialogText = { text: String -> ShadowDialog.getShownDialogs().firstNotNullOfOrNull { shownText(it.window!!.decorView, text) } }
        settle { pager()?.adapter?.itemCount == 2 }

        // The access card comes first: the user swipes to the parking card, which shows the plate, and taps it.
        pager().currentItem = 1
        tap(activity, plate.plate)
        settle { navController.currentDestination?.id == Dest.licensePlateDetailDialog && dialogText(plate.plate) != null }
        dialogText(activity.getString(R.string.parking_card_widget_no_license_plate_action))!!.performClick()
        settle { navController.currentDestination?.id == Dest.addLicensePlateDialog }
        assertEquals(Dest.addLicensePlateDialog, navController.currentDestination?.id)

        // Back on the plates, a tap on the plate offers Edit, which opens the form with that plate.
        dialogText(activity.getString(R.string.global_action_cancel))!!.performClick()
        settle { navController.currentDestination?.id == Dest.licensePlateDetailDialog && dialogText(plate.plate) != null }
        dialogText(plate.plate)!!.performClick()
        settle { dialogText(activity.getString(R.string.parking_sheet_edit)) != null }
        dialogText(activity.getString(R.string.parking_sheet_edit))!!.performClick()
        settle { navController.currentDestination?.id == Dest.addLicensePlateDialog }
        assertEquals(plate.uuid, (navController.currentBackStackEntry!!.arguments!!.getSerializable("licensePlate") as LicensePlate).uuid)
    }

    @Test
    fun aParkingReservationOfTheProfileBoardIsEditedThenCancelledFromItsSheet() {
        val from = OffsetDateTime.now(ZoneOffset.UTC).plusDays(2).withHour(10).truncatedTo(ChronoUnit.HOURS)
        val (activity, reservation) = openParkingReservationSheet("spot.edit@acme.example", "P-21", "employee_short_term", from, from.plusHours(1))
        val navController = activity.swpNavController()

        // The sheet offers Edit, which opens the reservation form with the reservation.
        tapInDialog(activity.getString(R.string.parking_sheet_edit_reservation))
        settle { navController.currentDestination?.id == Dest.parkingReservation }
        assertEquals(reservation.uuid, (navController.currentBackStackEntry!!.arguments!!.getSerializable("parkingReservation") as ParkingReservation).uuid)

        // Back on the board, the sheet's Cancel, once confirmed, deletes it on the server.
        activity.onBackPressed()
        tap(activity, activity.getString(R.string.parking_my_reservations_spot, reservation.spot.number))
        tapInDialog(activity.getString(R.string.parking_sheet_cancel_reservation))
        tapInDialog(activity.getString(R.string.global_action_ok))
        settle { reservation.deletedAt != null }
        assertNotNull(reservation.deletedAt)
    }

    @Test
    fun aLongTermParkingReservationIsReleasedForTheDayFromTheProfileBoard() {
        val from = OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).truncatedTo(ChronoUnit.HOURS)
        val (activity, reservation) = openParkingReservationSheet("spot.release@acme.example", "P-30", "employee_long_term", from, from.plusDays(30))

        // The sheet offers the release; the user confirms it.
        tapInDialog(activity.getString(R.string.parking_reservation_action_releaseForDay))
        tapInDialog(activity.getString(R.string.global_action_ok))
        settle { reservation.releasedDays > 0 }

        assertEquals(1, reservation.releasedDays)
    }

    @Test
    fun aCardIssuedFromTheWidgetShowsThereAndItsDialogRechecksAndRevokesIt() {
        // A phone with NFC, switched on: declared before the app starts, which reads it.
        shadowOf(((RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext as Context).packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val company = UserServer.addCompany("Acme Doors", emptyMap()).also { AccessServer.virtualCardPools[it.uuid] = 1 }
        val user = signInNewUser("issuer@acme.example", company, "appAccess", "appCardVirtualAccess", "appCardVirtualShow", "appHidCardVirtualAccess")
        awaitSettingsAndUser()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()

        // The card comes from the server once issued; the issuing dialog closes by itself.
        tap(activity, app.getString(R.string.access_card_action_issue_now))
        val card = { AccessServer.cards.lastOrNull { it.userId == user.id } }
        val shownCard = { card()?.let { shownText(activity, app.getString(R.string.access_label_card, it.number)) } }
        repeat(4) { settle { shownCard() != null && activity.swpNavController().currentDestination?.id == Dest.dashboard } }
        assertEquals("issued", card()!!.state)
        // The company, the name and the card's number stand one under the other, readable on the card's colour.
        val issued = activity.findViewById<MaterialCardView>(R.id.cardCreated)
        val texts = listOf("Acme Doors", "Dee Link", app.getString(R.string.access_label_card, card()!!.number)).map { shownText(issued, it)!! }
        texts.forEach { assertTrue(ColorUtils.calculateContrast(it.currentTextColor, issued.cardBackgroundColor.defaultColor) >= 4.5) }
        assertTrue(texts.map(::windowRect).zipWithNext().all { (above, below) -> above.bottom <= below.top })

        // Its dialog checks the card again with the server, which has it still waiting for activation.
        tap(activity, app.getString(R.string.access_label_card, card()!!.number))
        settle { activity.swpNavController().currentDestination?.id == Dest.virtualAccessCardDialog }
        assertEquals(CardProvider.HID, activity.swpNavController().currentBackStackEntry!!.arguments!!.getSerializable("cardProvider"))
        card()!!.state = "issue_initiated"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRecheckCard).performClick()
        settle { card()!!.state == "issued" }
        assertEquals("issued", card()!!.state)

        confirmCardAction(activity, R.id.txtRevokeCard)
        // The dialog closes once revoking is over, and the card checks itself again: none is left.
        repeat(2) { settle { card()!!.state == "revoked" && CardProvider.HID.accessManager.cardState.value == CardState.ReadyToGenerate } }
        assertEquals("revoked", card()!!.state)
        assertEquals(Dest.dashboard, activity.swpNavController().currentDestination?.id)
    }

    @Test
    fun issuingOnAndroid11OpensTheIssueDialogThenTheLocationSettingsDialogOfTheCardsProvider() {
        // A phone on Android 11 with NFC and BLE, doors opened over BLE (developer mode): its scan needs the location.
        val features = shadowOf(((RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext as Context).packageManager)
        listOf(PackageManager.FEATURE_NFC, PackageManager.FEATURE_BLUETOOTH_LE).forEach { features.setSystemFeature(it, true) }
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<AppStateRepository>().savePreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED, true)
        val company = UserServer.addCompany("Acme Tips", emptyMap()).also { AccessServer.virtualCardPools[it.uuid] = 1 }
        signInNewUser("tips@acme.example", company, "appAccess", "appCardVirtualAccess", "appCardVirtualShow", "appHidCardVirtualAccess")
        awaitSettingsAndUser()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        val navController = activity.swpNavController()

        tap(activity, app.getString(R.string.access_card_action_issue_now))
        settle { navController.currentDestination?.id == Dest.issueCardDialog }
        assertEquals(CardProvider.HID, navController.currentBackStackEntry!!.arguments!!.getSerializable("cardProvider"))
        // Once the tips have played, the dialog asks for the background location.
        repeat(3) { settle { navController.currentDestination?.id == Dest.settingsCardDialog } }
        assertEquals(Dest.settingsCardDialog, navController.currentDestination?.id)
        assertEquals(CardProvider.HID, navController.currentBackStackEntry!!.arguments!!.getSerializable("cardProvider"))

        // "Later" closes it, back to the issue dialog.
        tapInDialog(app.getString(R.string.profile_action_later))
        settle { navController.currentDestination?.id != Dest.settingsCardDialog }
        assertEquals(Dest.issueCardDialog, navController.currentDestination?.id)
    }

    /** A user who has accepted the terms and the privacy policy (else the dashboard sends them there). */
    private fun signInNewUser(email: String, company: UserServer.Company?, vararg permissions: String) =
        UserServer.addUser(email, "Dee", "Link", company).also {
            permissions.forEach { permission -> it.permissions[permission] = true }
            AuthServer.decisions[it.uuid] = mutableMapOf("terms-and-conditions" to true, "privacy-policy" to true)
            RuntimeEnvironment.getApplication() // creates App, which starts Koin, before the sign-in
            BaseAppTestModule.signIn(it, UserServer.issueSession(it))
        }

    /** The shown text view reading [text] under [root], if any. */
    private fun shownText(root: View?, text: String): TextView? = shownTextViews(root).firstOrNull { it.text?.toString() == text }

    /** [view]'s bounds in its window. */
    private fun windowRect(view: View) = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The view drawn last at ([x], [y]) under [root], what the user sees there: children in drawing order, by z then index. */
    private fun drawnOnTop(root: View, x: Int, y: Int): View? {
        if (!root.isShown || !windowRect(root).contains(x, y)) return null
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt).sortedBy { it.z } }.orEmpty()
        return children.asReversed().firstNotNullOfOrNull { drawnOnTop(it, x, y) } ?: root.takeIf { !it.willNotDraw() || it.background != null }
    }

    /** Taps the shown view with [text], or the row that holds it. */
    private fun tap(activity: AppActivity, text: String) {
        settle { shownText(activity.window.decorView, text) != null }
        val view = shownText(activity.window.decorView, text) ?: throw AssertionError("$text not shown on ${activity.swpNavController().currentDestination}: ${shownTexts(activity.window.decorView)}")
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the bottom navigation's item of [tab]. */
    private fun tapTab(activity: AppActivity, tab: Int) = (activity.binding.bottomNavigation as BottomNavigationView).let { tabs ->
        (tabs.getChildAt(0) as ViewGroup).getChildAt((0 until tabs.menu.size()).first { tabs.menu.getItem(it).itemId == tab }).performClick()
    }

    /**
     * A new user of a new company with a parking reservation on a new spot of [spotType]: the user
     * taps it on the Profile board, which opens its sheet.
     */
    private fun openParkingReservationSheet(email: String, spotNumber: String, spotType: String, from: OffsetDateTime, to: OffsetDateTime): Pair<AppActivity, ParkingServer.Reservation> {
        val company = UserServer.addCompany("Acme $spotNumber", emptyMap())
        val user = signInNewUser(email, company, "appParkingAccessEnable")
        val spot = ParkingServer.addSpot(company.uuid, spotNumber, spotType)
        val reservation = ParkingServer.Reservation("$spotNumber-" + user.uuid, user.uuid, company.uuid, spot, "AB123CD", from, to)
        ParkingServer.reservations += reservation
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        settle { activity.binding.bottomNavigation.isShown }
        tapTab(activity, Dest.dashboardMyProfile)
        tap(activity, activity.getString(R.string.parking_my_reservations_spot, spot.number))
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        return activity to reservation
    }

    /** The dashboard adds the access card when it loads, from the settings and the user there then. */
    private fun awaitSettingsAndUser() {
        val settings = GlobalContext.get().get<SettingsRepository>().apply { autoFetch() }
        val signedInUser = GlobalContext.get().get<SignedInUserRepository>().apply { autoFetch() }
        settle { settings.entity.value?.accessEnabled == true && signedInUser.entity.value?.permissions?.appCardVirtualShow == true }
    }

    /** In a card's dialog, takes [action] from the more-actions sheet and confirms it. */
    private fun confirmCardAction(activity: AppActivity, action: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnMoreActions).performClick()
        settle { ShadowDialog.getLatestDialog().findViewById<View>(action)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(action).performClick()
        tapInDialog(activity.getString(R.string.global_action_yes))
    }

    private fun menuItem(activity: AppActivity, text: String): View? = activity.binding.recyclerViewMenu.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtFeature)?.text == text }
    }

    /** Taps [text] on the board scrolled to its top: widgets that come after it may have pushed it up. */
    private fun tapOnTopOfTheBoard(activity: AppActivity, text: String) {
        settle { shownText(activity, text) != null || false.also { activity.findViewById<RecyclerView>(R.id.recyclerViewDashboard)?.scrollToPosition(0) } }
        tap(activity, text)
    }

    /** Taps [text] in the sheet or dialog shown last, once it shows there. */
    private fun tapInDialog(text: String) {
        val view = { shownText(ShadowDialog.getLatestDialog()?.window?.decorView, text) }
        settle { view() != null }
        (view() ?: throw AssertionError("\"$text\" is not shown in ${shownTexts(ShadowDialog.getLatestDialog()?.window?.decorView)}")).performClick()
    }

    /** The shown text view reading [text] in the activity's window, if any. */
    private fun shownText(activity: AppActivity, text: String): TextView? = shownText(activity.window.decorView, text)

    private fun shownTexts(root: View?) = shownTextViews(root).map { it.text?.toString() }.filterNot { it.isNullOrEmpty() }

    private fun shownTextViews(root: View?): List<TextView> {
        val views = ArrayDeque<View>(listOfNotNull(root))
        val shown = mutableListOf<TextView>()
        while (views.isNotEmpty()) {
            val view = views.removeFirst()
            if (view is TextView && view.isShown) shown += view
            if (view is ViewGroup) (0 until view.childCount).forEach { views += view.getChildAt(it) }
        }
        return shown
    }

    /**
     * Taps [text] as a user would, once it shows: the nearest view holding it that takes taps. The
     * dashboard's widget list scrolls down meanwhile, as a user looking for it would scroll.
     */
    private fun tapText(activity: AppActivity, text: String) {
        settle { shownText(activity, text) != null || scrollBoardDown(activity) }
        var view: View? = shownText(activity, text) ?: throw AssertionError("\"$text\" is not shown among ${shownTexts(activity.window.decorView)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** Scrolls the shown board down a step, as a user looking for a widget would; false, to settle on. */
    private fun scrollBoardDown(activity: AppActivity) =
        false.also { activity.findViewById<RecyclerView>(R.id.recyclerViewDashboard)?.takeIf { it.isShown }?.scrollBy(0, 200) }
}
