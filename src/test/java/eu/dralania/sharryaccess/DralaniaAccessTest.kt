package eu.dralania.sharryaccess

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.ui.ScreenTestApp
import com.selbevia.origo.api.OrigoMobileKeysApi
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.AccessServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class DralaniaAccessTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aHidCardIsIssuedActivatedOpensTheDoorAndOnceRevokedIsGone() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val user = UserServer.addUser("hid@acme.example", "Hedda", "Door", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        BaseAppTestModule.startHidAccess(RuntimeEnvironment.getApplication(), object : KibanaMessageCallback {
            // The logging callback drops every message, and the trailing lambda hands over the
            // user's id as a string.
            override fun invoke(level: LogLevel, kibanaMessage: KibanaMessageType, logMessage: String?, extras: Map<String, String>) = Unit
        }) { user.id.toString() }
        val hid = CardProvider.HID.accessManager

        DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.ISSUE_CARD)
        // Re-reads the card numbers on each call, so each settle condition sees the keys as they
        // are now.
        val keys = { OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys().map { it.cardNumber } }
        settle { AccessServer.cards.any { it.userId == user.id && keys() == listOf(it.number) } }
        // single fails the test if the server holds no card, or more than one, for this user.
        val card = AccessServer.cards.single { it.userId == user.id }
        assertEquals(listOf(card.number), keys())

        // The endpoint set up, the card is checked, activated on the server and checked again.
        settle { card.state == "issued" && hid.cardState.value is CardState.Generated && hid.isScanning() }
        assertTrue(hid.isScanning())

        val messages = mutableListOf<UserMessage>()
        DralaniaAccess.userMessage.observeForever { messages += it }
        messages.clear() // what an earlier run of the library left pending
        OrigoMobileKeysApi.getInstance().readerInRange = true
        DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.OPEN_DOOR)
        settle { messages.isNotEmpty() }
        // The single open must produce exactly one message, Unlocked.
        assertEquals(listOf(UserMessage.Unlocked), messages)

        DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.REVOKE_CARD)
        // The key goes from the phone, and the check finds no card of the user's left on the server.
        settle { card.state == "revoked" && keys().isEmpty() }
        DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.CHECK_CARD)
        settle { hid.cardState.value == CardState.ReadyToGenerate }
        assertEquals(CardState.ReadyToGenerate, hid.cardState.value)
    }
}
