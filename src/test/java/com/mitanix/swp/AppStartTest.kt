package com.mitanix.swp

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.swp.device.App
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.nav.Dest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.StubServer
import stubs.server.UserServer
import com.mitanix.swp.ui.nav.createDeepLinkIntent

@RunWith(AppTestRunner::class)
@Config(application = App::class)
// App starts on the first use of the application, after setUp has installed the keystore
// stand-in that the app's encrypted preferences need.
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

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
}
