/*
 * Runs a virtual HID card from issue to door opening. Koin gets the access, parking and settings
 * APIs and their repositories, and a user with app and virtual-card permissions signs in. The HID
 * SDK is started, and issuing the card through DralaniaAccess must put the same card number in the
 * SDK's mobile keys and on the stub access server. The view model must then show the card as
 * Generated with that number. Opening GoogleAssistantActivity with a reader in range must post
 * exactly one Unlocked message, and with no reader in range exactly one FailedToUnlock.
 */
package com.mitanix.component_access

import android.content.pm.PackageManager
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.data.repository.BlackListedDeviceRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.data.repository.VirtualCardListRepository
import com.mitanix.component_access.domain.usecase.AccessPermissionRequestUseCase
import com.mitanix.component_access.ui.view.GoogleAssistantActivity
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.selbevia.origo.api.OrigoMobileKeysApi
import eu.dralania.sharryaccess.DralaniaAccess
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AccessServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class AccessCardTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aVirtualCardIssuedShowsAsGeneratedAndTheAssistantOpensTheDoor() {
        val app = RuntimeEnvironment.getApplication()
        // A phone with BLE and NFC.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Both features are set before BaseAppTestModule.start, so anything that reads them from
        // then on sees a phone with BLE and NFC.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        BaseAppTestModule.start(app)
        // Each single is built when it is first requested. All of them are registered before the
        // user signs in and before the view model is created.
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(AccessApi::class.java) }
            single { BaseAppTestModule.retrofit.create(ParkingApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { ParkingRepository() }
            single { AccessMessageRepository() }
            single { AcsUserPhotoRepository() }
            single { AvailableCardsRepository() }
            single { BlackListedDeviceRepository() }
            single { VirtualCardListRepository() }
            single { AccessPermissionRequestUseCase() }
        })
        val user = UserServer.addUser("door@acme.example", "Dora", "Door", UserServer.addCompany("Acme Doors", emptyMap()))
        // Both permissions are set on the server's user before signInLoaded runs, so the user
        // loaded at sign-in already carries them.
        user.permissions["appAccess"] = true
        user.permissions["appCardVirtualAccess"] = true
        val session = UserServer.issueSession(user)
        signInLoaded(user, session)

        // The callback ignores every log message, and the trailing lambda supplies this user's
        // uuid.
        BaseAppTestModule.startHidAccess(app, object : KibanaMessageCallback {
            override fun invoke(level: LogLevel, kibanaMessage: KibanaMessageType, logMessage: String?, extras: Map<String, String>) = Unit
        }) { user.uuid }
        // The provider is set to HID, which is the provider the card is issued with below.
        val viewModel = AccessCardViewModel().apply { accessCardProvider = CardProvider.HID }
        // An empty observer keeps accessCardState active, so its value keeps updating while the
        // test waits on it.
        viewModel.accessCardState.observeForever { }

        // The slide on the card issues it; the card then checks itself against the SDK and the server.
        DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.ISSUE_CARD)
        // The key list is read afresh on each call because it changes after the card is issued.
        val keys = { OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys().map { it.cardNumber } }
        // The wait ends only when the server holds a card for this user and the SDK lists exactly
        // that card's number, so both sides of the issue have finished.
        settle { AccessServer.cards.any { it.userId == user.id && keys() == listOf(it.number) } }
        val card = AccessServer.cards.single { it.userId == user.id }
        settle { viewModel.accessCardState.value is CardState.Generated }
        assertTrue(viewModel.accessCardState.value is CardState.Generated)
        assertEquals("issued", card.state)
        // The number shown by the view model must be the server card's number, which ties the
        // server and UI states together.
        assertEquals(card.number, viewModel.accessCardState.value!!.apiCard!!.virtualCardNumber)

        val messages = mutableListOf<UserMessage>()
        DralaniaAccess.userMessage.observeForever { messages += it }
        messages.clear() // what an earlier run of the library left pending
        // readerInRange decides the outcome of the next opening. Here it is true, so one Unlocked
        // message is expected.
        OrigoMobileKeysApi.getInstance().readerInRange = true
        Robolectric.buildActivity(GoogleAssistantActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.create()
        settle { messages.isNotEmpty() }
        // single fails if more than one message arrived, so exactly one opening is reported.
        assertTrue(messages.single() is UserMessage.Unlocked)

        // Walked away from the reader the scan found, the next opening fails and says so.
        messages.clear()
        // With the reader now out of range, the same opening is expected to produce one
        // FailedToUnlock instead.
        OrigoMobileKeysApi.getInstance().readerInRange = false
        Robolectric.buildActivity(GoogleAssistantActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.create()
        settle { messages.isNotEmpty() }
        assertTrue(messages.single() is UserMessage.FailedToUnlock)
    }
}
