/*
 * Tests the sign-out use case against the stub server. After sign-in, launching SignOutUseCase
 * must report Success and leave the app state ANONYMOUS. The first test also checks which entries
 * survive in the encrypted preferences. The second stops the stub server so that sign-out runs
 * with no server to reach, and restarts it in a finally block. Both tests run in ScreenTestApp,
 * and Koin is stopped after each.
 */
package com.mitanix.baseapp.domain.usecase

import androidx.security.crypto.EncryptedSharedPreferences
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.ui.ScreenTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class SignOutUseCaseTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signingOutMakesTheUserAnonymousAndKeepsOnlyTheBiostarKeysAndTheUpdateFlag() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val user = UserServer.addUser("leaving@acme.example", "Lee", "Leaving", null)
        val session = UserServer.issueSession(user)
        BaseAppTestModule.signIn(user, session)
        val preferences = GlobalContext.get().get<EncryptedSharedPreferences>()
        // Three entries are written: a key with the biostar_binary_key prefix, the update flag and
        // an unrelated draft. After sign-out only the first two may remain, so the draft shows
        // that other entries are removed. commit writes synchronously, so the entries exist before
        // sign-out starts.
        preferences.edit().putString("biostar_binary_key/1", "key").putBoolean("showAppUpdated", true)
            .putString("draft", "text").commit()

        var result: SignOutUseCase.Result? = null
        // The result arrives through the callback, so it is captured in a local and settle waits
        // until it is set.
        SignOutUseCase().launch(null) { result = it }
        settle { result != null }

        assertTrue(result is SignOutUseCase.Result.Success)
        assertEquals(AuthState.ANONYMOUS, GlobalContext.get().get<AppStateRepository>().appState.authState)
        assertEquals(setOf("biostar_binary_key/1", "showAppUpdated"), preferences.all.keys)
    }

    @Test
    fun signingOutWithTheServerOutOfReachStillSignsOutOnThePhone() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val user = UserServer.addUser("offline@acme.example", "Otto", "Offline", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        var result: SignOutUseCase.Result? = null
        // The server is stopped before the launch, so the sign-out call itself finds no server.
        StubServer.stop()
        try {
            SignOutUseCase().launch(null) { result = it }
            settle { result != null }
        } finally {
            // Restarting in finally keeps the stub server up for later tests even if the launch or
            // the wait throws.
            StubServer.start()
        }

        assertTrue(result is SignOutUseCase.Result.Success)
        assertEquals(AuthState.ANONYMOUS, GlobalContext.get().get<AppStateRepository>().appState.authState)
    }
}
