/*
 * Robolectric tests of the Retrofit call extensions execute and fetch, and of access token
 * refresh, run against the stub server through App and its Koin graph. The choreographer is paused
 * in setUp, so BaseAppTestModule.settle moves the looper one frame delay at a time. Each test
 * signs a stub user in through BaseAppTestModule before calling APIs from Koin. Launched
 * activities are destroyed before Koin stops after each test.
 */
package com.mitanix.baseapp.data.extension

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.swp.AppTestRunner
import com.mitanix.swp.device.App
import com.mitanix.swp.ui.activity.AppActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.StubServer
import stubs.server.UserServer

/** The app's calls as App's DI builds them; App starts once the keystore stand-in is installed. */
@RunWith(AppTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallExtensionTest {

    /**
     * A getter, so each read reaches the Koin context that App started in the current test.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        StubServer.start()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        BaseAppTestModule.closeActivities()
        stopKoin()
    }

    @Test
    fun aFailingCallReachesTheErrorLambdaWithTheApiErrorAndFetchGivesNothing() {
        RuntimeEnvironment.getApplication()
        val user = UserServer.addUser("joe@acme.example", "Joe", "Roe", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val companyApi = koin.get<CompanyApi>()

        var error: ApiError? = null
        // Company 999 is unknown to the stub, so execute hands the 404 ApiError with the server's
        // message to its second lambda.
        companyApi.getCompanyDetail(999).execute({}, { error = it }, {})
        settle { error != null }
        assertEquals(404, error?.httpResponseCode)
        assertEquals("No such company", error?.user_message)

        var fetched: Any? = null
        // For the same failing request, fetch hands nothing to its lambda.
        companyApi.getCompanyDetail(999).fetch { fetched = it }
        assertNull(fetched)
    }

    @Test
    fun anAccessTokenNearItsExpiryIsRefreshedByTheAppAndTheOldOneServesUntilItsOwnExpiry() {
        RuntimeEnvironment.getApplication()
        val user = UserServer.addUser("ann@acme.example", "Ann", "Lee", null)
        val old = UserServer.issueSession(user)
        BaseAppTestModule.signIn(user, old)
        val appStateRepository = koin.get<AppStateRepository>()
        val activity = BaseAppTestModule.launch(AppActivity::class.java).get()
        // The start's own requests (the user, which the app saves with its state) end first.
        val signedInUser = koin.get<SignedInUserRepository>()
        // The wait ends once the navigation shows and the signed-in user fetch has finished.
        settle { activity.binding.bottomNavigation.isShown && signedInUser.entity.value != null && signedInUser.fetching.value == false }
        // Days later: the token is within the 48 hours before its expiry, in which the app refreshes it.
        val nearExpiry = old.expires.minus(Duration.ofDays(29)).toString()
        appStateRepository.save(appStateRepository.appState.copy(apiToken = appStateRepository.appState.apiToken!!.copy(expires = nearExpiry)))
        settle { appStateRepository.appState.apiToken?.expires == nearExpiry }

        var checked = false
        // The callback marks the end of the check, after which the saved token must differ from
        // the old one.
        activity.viewModel.checkAccessToken { checked = true }
        settle { checked }
        val refreshed = appStateRepository.appState.apiToken!!
        assertNotEquals(old.accessToken, refreshed.accessToken)

        val authApi = koin.get<BaseAuthApi>()
        val emails = mutableListOf<String?>()
        authApi.getSignedInUser().fetch { emails.add(it.user.email) }
        // A request that was sent with the old token meanwhile still passes.
        appStateRepository.save(appStateRepository.appState.copy(apiToken = refreshed.copy(accessToken = old.accessToken)))
        settle { appStateRepository.appState.apiToken?.accessToken == old.accessToken }
        authApi.getSignedInUser().fetch { emails.add(it.user.email) }
        // Both requests, with the new and then the old token, must return the user's email.
        assertEquals(listOf("ann@acme.example", "ann@acme.example"), emails)
    }
}
