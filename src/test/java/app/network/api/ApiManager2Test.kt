/*
 * Robolectric tests of ApiManager2 and AccessRepository2 against the in-process stub server, whose
 * account, card, access level and device tables each test fills before calling. Before every test
 * the stub server starts and the instance is initialized again with a new AppConfig. Callback
 * results become return values through call, which starts a request and then idles the main looper
 * in 20 ms steps until done fires or 5 s pass. login wraps credential sign-in the same way.
 * Results are compared as code and status pairs, so both the numeric codes and the exact status
 * strings are pinned.
 */
package app.network.api

import android.os.Looper
import app.AppConfig
import com.supremainc.android.libsupremaac.SupremaAc
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AccessControlServer
import stubs.server.StubServer
import java.util.LinkedHashMap

@RunWith(RobolectricTestRunner::class)
class ApiManager2Test {

    private val api = ApiManager2.getInstance()

    @Before
    fun setUp() {
        StubServer.start()
        api.init(AppConfig())
    }

    @Test
    fun loginThenUpdateTheHolderPushToken() {
        val account = AccessControlServer.Account("holder@example.com", "secret", "h-1", "hpw", verified = true)
        AccessControlServer.accounts += account

        // Sign-in of this verified account reports 1, while the unverified accounts in the other
        // tests report 0.
        assertEquals(1 to "", login("holder@example.com", "secret"))
        // The stub account stores the token it receives, which the second assertion reads back.
        val result = call<Pair<Int, String>> { done -> api.setFcmToken("fcm-1") { code, status -> done(code to status) } }

        assertEquals(0 to "", result)
        assertEquals("fcm-1", account.fcmToken)
    }

    @Test
    fun refusedLoginKeepsTheUserAndReportsTheServerMessage() {
        AccessControlServer.accounts += AccessControlServer.Account("other@example.com", "right", "h-2", "hpw", verified = false)
        // A snapshot of the current user, so the failed login can be shown to leave it unchanged.
        val before = SupremaAc.getInstance().getUserViewModel()!!.getUser()

        // A wrong password gives -1, with the server's message and code as the status.
        assertEquals(-1 to "Wrong credentials(010001)", login("other@example.com", "wrong"))
        assertEquals(before, SupremaAc.getInstance().getUserViewModel()!!.getUser())
    }

    @Test
    fun addedNeighborIsListed() {
        AccessControlServer.accounts += AccessControlServer.Account("n@example.com", "pw", "h-3", "hpw", verified = false)
        assertEquals(0 to "", login("n@example.com", "pw"))
        val repository = AccessRepository2.getInstance()

        // addNeighbors answers through onEmpty, and getNeighbors answers through onList with maps
        // that hold a userId entry.
        call<Unit> { done -> repository.addNeighbors("u-1", "u-2", object : AccessRepository2.RepoCallback() {
            override fun onEmpty() = done(Unit)
        }) }
        val neighbors = call<List<LinkedHashMap<*, *>>> { done -> repository.getNeighbors("u-1", object : AccessRepository2.RepoCallback() {
            override fun onList(result: ArrayList<LinkedHashMap<Any?, Any?>>) = done(result)
        }) }

        assertEquals(listOf("u-2"), neighbors.map { it["userId"] })
    }

    @Test
    fun cardAccessLevelsAreFetchedForTheSignedInHolder() {
        AccessControlServer.accounts += AccessControlServer.Account("card@example.com", "pw", "h-4", "hpw", verified = false)
        // Two access levels, both held by h-4, keyed by their ids.
        AccessControlServer.accessLevels += listOf("al-1", "al-2").associateWith { mapOf("id" to it, "holderId" to "h-4") }
        AccessControlServer.cards += AccessControlServer.Card("c-4", "h-4", 1700000000000, listOf("al-1", "al-2"))
        assertEquals(0 to "", login("card@example.com", "pw"))

        val fetch = { cardId: String -> call<Pair<Int, String>> { done -> api.getAccessLevelsByCard("h-4", cardId) { code, status -> done(code to status) } } }

        // Card c-4 carries two levels, so the answer is 1 with a count of 2. An unknown card gives
        // -2.
        assertEquals(1 to "2 found Levels", fetch("c-4"))
        assertEquals(-2 to "AccessLevels body something wrong", fetch("c-unknown"))
        // The card found is the one a permit is asked with.
        AccessControlServer.devicePermits["site-4"] = mutableSetOf("c-4")
        // The device's permit set for site-4 holds c-4, so the permit request reports 0.
        assertEquals(0, call<Int> { done -> api.requestPermits("h-4", "site-4", ApiManager2.PermitCallback<Any?> { code, _, _ -> done(code) }) })
        // A floor outside the byte range is left out, and no floor 0 takes its place.
        AccessControlServer.deviceFloors["site-4"] = listOf(3, 200)
        // 200 is above Byte's maximum of 127, so of floors 3 and 200 only 3 comes back.
        assertEquals(listOf<Byte>(3), call<ByteArray> { done -> api.requestPermits("h-4", "site-4", ApiManager2.PermitCallback<ByteArray> { _, floors, _ -> done(floors) }) }.toList())
        // A level the server does not hold is reported, not left unanswered.
        assertEquals(-1, call<Int> { done -> api.getAccessLevel("al-unknown") { code, _ -> done(code) } })
    }

    /**
     * The strings are turned into char arrays because loginWithCredentials takes char arrays.
     */
    private fun login(email: String, password: String) =
        call<Pair<Int, String>> { done -> api.loginWithCredentials(email.toCharArray(), password.toCharArray()) { code, status -> done(code to status) } }

    /** Starts the call and waits (idling the main looper) for the value it hands to done. */
    private fun <T> call(start: ((T) -> Unit) -> Unit): T {
        // NONE means no answer yet and differs from every value done can pass, null included.
        var result: Any? = NONE
        start { result = it }
        val end = System.currentTimeMillis() + 5000
        while (result === NONE && System.currentTimeMillis() < end) {
            // Idling runs what is queued on the main looper so callbacks posted there can reach
            // done, and the sleep leaves other threads time to work.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private companion object {
        val NONE = Any()
    }
}
