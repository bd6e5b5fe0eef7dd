package com.mitanix.baseapp.data.extension

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.Token
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class CallExtensionTest {

    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailingCallReachesTheErrorLambdaWithTheApiErrorAndFetchGivesNothing() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val user = UserServer.addUser("joe@acme.example", "Joe", "Roe", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val companyApi = koin.get<CompanyApi>()

        var error: ApiError? = null
        companyApi.getCompanyDetail(999).execute({}, { error = it }, {})
        assertEquals(404, error?.httpResponseCode)
        assertEquals("No such company", error?.user_message)

        var fetched: Any? = null
        companyApi.getCompanyDetail(999).fetch { fetched = it }
        assertNull(fetched)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheNewOneSavedInTheAppState() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val user = UserServer.addUser("ann@acme.example", "Ann", "Lee", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user, Duration.ofHours(-1)))
        val authApi = koin.get<BaseAuthApi>()
        val appStateRepository = koin.get<AppStateRepository>()
        val expired = appStateRepository.appState.apiToken!!

        var status: Int? = null
        authApi.getSignedInUser().execute({}, { status = it.httpResponseCode }, {})
        assertEquals(403, status)

        // As the app does on a 403 (AppActivityViewModel.checkAccessToken, UpdatePushTokenUseCase).
        authApi.refreshAccessToken(RefreshTokenRequestJson("app", expired.refreshToken)).execute({ response ->
            response.body()?.apply {
                appStateRepository.save(appStateRepository.appState.copy(apiToken = Token(access_token, refresh_token, expires)))
            }
        }, {}, {})
        BaseAppTestModule.settle { appStateRepository.appState.apiToken != expired }
        assertNotEquals(expired.accessToken, appStateRepository.appState.apiToken?.accessToken)

        var email: String? = null
        authApi.getSignedInUser().fetch { email = it.user.email }
        assertEquals("ann@acme.example", email)
    }
}
