/*
 * Drives the invite flow through its view model: a signed-in user with a company adds a guest and
 * sends the invitation. The stub invite server must then hold exactly one invitation from that
 * user, listing the guest's e-mail. The invite navigator is replaced by one whose finish action
 * sets a local flag, and the test waits on that flag before reading the server.
 */
package com.mitanix.feature_invite

import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import com.mitanix.feature_invite.domain.usecase.CreateInviteUseCase
import com.mitanix.feature_invite.domain.usecase.EditInviteUseCase
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.InviteServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class InviteGuestTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aGuestInvitedOnTheInviteScreenReachesTheServersInvitations() {
        BuildingConfig.timezone = "UTC"
        // Like the time zone, this is set before BaseAppTestModule.start so that both values are
        // in place when start runs.
        BuildingConfig.supportedLanguages = listOf("cs", "en")
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        // The navigator object below captures this flag, and only actionFromInviteToInviteFinished
        // sets it.
        var finished = false
        loadKoinModules(module {
            single { BaseNavigator() }
            single<InviteNavigator> { object : InviteNavigator {
                override fun actionFromInviteToSignIn() {}
                override fun actionFromInviteToSignUp() {}
                override fun actionFromInviteToAddGuest(extras: FragmentNavigator.Extras?) {}
                override fun actionFromInviteToInviteFinished() { finished = true }
                override fun actionFromInviteFinishedToMyInvitations() {}
            } }
            single { BaseAppTestModule.retrofit.create(InviteApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { InvitationRepository() }
            single { MyInvitationListRepository() }
            single { CreateInviteUseCase() }
            single { EditInviteUseCase() }
            // This is a factory, not a single, so each lookup builds a repository for the company
            // uuid passed in as its parameter.
            factory { (companyUuid: String) -> CompanySettingsAllAsVipsRepository(companyUuid) }
        })
        val company = UserServer.addCompany("Globex", mapOf("A" to listOf("3")))
        val user = UserServer.addUser("inviter@globex.example", "Petra", "Nova", company)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val signedInUser = GlobalContext.get().get<SignedInUserRepository>()
        signedInUser.autoFetch()
        // Waits until the signed-in user has come back from the server with its company, and only
        // then builds the view model.
        BaseAppTestModule.settle { signedInUser.entity.value?.company != null }
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        val viewModel = InviteGuestViewModel(null)
        viewModel.onCreate(activity)
        // The empty observer keeps guestList active, so its value follows the repository and the
        // size check below can see the added guest.
        viewModel.guestList.observeForever(Observer { })
        // The guest comes back from the add-guest screen into the invitation's guests.
        GlobalContext.get().get<InvitationRepository>().addGuest(Guest(name = "Jan", surname = "Dvorak", email = "jan@guest.example"))
        BaseAppTestModule.settle { viewModel.guestList.value?.size == 1 }

        viewModel.onSendInvitationClicked()
        BaseAppTestModule.settle { finished }

        // single throws unless exactly one invitation belongs to this user, so a duplicate send
        // also fails the test.
        val sent = InviteServer.invitations.single { it.ownerUuid == user.uuid }.body
        // The request body is read as untyped maps, and only the e-mail of each guest is compared.
        assertEquals(listOf("jan@guest.example"), (sent["guests"] as List<*>).map { (it as Map<*, *>)["email"] })
        assertEquals(true, finished)
    }
}
