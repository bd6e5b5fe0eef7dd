/*
 * Drives the sign-in, code verification, building clarification, sign-up, terms and
 * forbidden-email view models against the stub auth server, recording where they navigate. Koin
 * holds the APIs, repositories and use cases as singles, and the AuthNavigator is a dynamic proxy
 * that appends the name of each called method to navigated. A test therefore checks navigation as
 * a list of action names and waits with settle on that list's length to know a step finished
 * before it builds the next screen's view model with the bundle that screen would get. Outcomes
 * are also checked on the stub server's records (issued codes, decisions, verifications) and in
 * AppStateRepository's app state.
 */
package com.mitanix.feature_auth

import androidx.core.os.bundleOf
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import com.mitanix.feature_auth.domain.usecase.ClarifyBuildingUseCase
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
import com.mitanix.feature_auth.domain.usecase.ResendVerificationCodeUseCase
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.domain.usecase.SignUpUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.AuthServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class SignInTest {

    /** The navigation actions the screens asked for, in order. */
    private val navigated = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(AuthApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { BuildingClarificationPossibilitiesRepository() }
            single { TermsAndConditionsRepository() }
            single { SignInUseCase() }
            single { ContinueAnonymouslyUseCase() }
            single { VerifyCodeUseCase() }
            single { ResendVerificationCodeUseCase() }
            single { DecideUpdateTermsAndConditionsUseCase() }
            single { ClarifyBuildingUseCase() }
            single { DecidePrivacyPolicyUseCase() }
            single { SignUpUseCase() }
            single<AuthNavigator> {
                // Records only the method name; the arguments are ignored. The proxy returns null,
                // which suits navigator methods that return nothing.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthNavigator::class.java)) { _, method, _ ->
                    navigated += method.name
                    null
                } as AuthNavigator
            }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theEmailedCodeSignsTheUserIn() {
        val company = UserServer.addCompany("Acme", mapOf("Tower A" to listOf("Floor 1")))
        val user = UserServer.addUser("anna.novak@acme.example", "Anna", "Novak", company)
        val signIn = SignInViewModel()

        // With no email entered, the error is reported as a string resource id, not as text.
        signIn.onClickSignIn()
        settle { signIn.emailInputError.value != null }
        assertEquals(R.string.registration_mailInput_label_invalidmail, signIn.emailInputError.value)

        signIn.userEmail.value = user.email
        signIn.onClickSignIn()
        settle { navigated.isNotEmpty() }
        assertEquals(listOf("actionFromSignInToCodeVerification"), navigated)
        // getValue throws if the server issued no code for this email, which fails the test at
        // this point.
        val code = AuthServer.issuedCodes.getValue(user.email)

        val verification = CodeVerificationViewModel(bundleOf("userEmail" to user.email))
        // Sends a code that must differ from the issued one: "0000", or "1111" when "0000" itself
        // was issued.
        verification.onClickVerifyCode(if (code == "0000") "1111" else "0000")
        settle { verification.errorTextMessage.value != null }
        assertEquals("Wrong code. Please check the e-mail we sent you.", verification.errorTextMessage.value)

        verification.onClickVerifyCode(code)
        // Two entries: the earlier move to code verification and this move to the dashboard.
        settle { navigated.size == 2 }
        assertEquals("actionFromCodeVerificationToDashboard", navigated.last())
        val appState = GlobalContext.get().get<AppStateRepository>().appState
        // Compared as one pair, so a failure shows both the auth state and the user id.
        assertEquals(AuthState.VERIFIED to user.id, appState.authState to appState.signedInUserId)
        // The app must hold the access token of the last session the stub server issued, which is
        // the one this sign-in created.
        assertEquals(UserServer.sessions.last().accessToken, appState.apiToken?.accessToken)
    }

    @Test
    fun theUserAcceptsTheTerms() {
        val user = UserServer.addUser("terms.reader@acme.example", "Tereza", "Reader", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val terms = TermsAndConditionsViewModel(bundleOf("showActionButtons" to true))
        // The empty observers keep the LiveData active, since values derived through
        // transformations are only computed while observed.
        terms.getTermsAndConditionsTitle().observeForever {}
        terms.getActionButtonsVisible().observeForever {}
        settle { terms.getActionButtonsVisible().value == true }
        assertEquals("Terms and Conditions", terms.getTermsAndConditionsTitle().value.toString())

        terms.onClickAgreeTermsAndConditions()
        settle { navigated.isNotEmpty() }

        assertEquals(listOf("actionFromTermsAndConditionsToDashboard"), navigated)
        // Decisions are stored per user uuid under the name of the document decided on.
        assertEquals(true, AuthServer.decisions[user.uuid]?.get("terms-and-conditions"))
    }

    @Test
    fun aNewUserPicksTheFloorAcceptsThePrivacyPolicyAndAsksForVerification() {
        val globex = UserServer.addCompany("Globex", mapOf("Tower B" to listOf("Floor 3", "Floor 4")))
        val email = "nora.new@globex.example"
        val signIn = SignInViewModel()
        signIn.userEmail.value = email
        signIn.onClickSignIn()
        settle { navigated.isNotEmpty() }
        assertEquals("actionFromSignInToBuildingClarification", navigated.last())

        val building = BuildingClarificationViewModel(bundleOf("userEmail" to email))
        building.buildings.observeForever {}
        building.floors.observeForever {}
        // Waits until the fetched companies include Globex, then selects it by its position in
        // that list.
        settle { building.companies.value.orEmpty().any { it.id == globex.id } }
        building.selectCompany(building.companies.value!!.indexOfFirst { it.id == globex.id })
        settle { building.buildings.value != null }
        building.selectBuilding(0)
        settle { building.floors.value != null }
        // Index 1 of Globex's Tower B floors is "Floor 4", matching the department text entered at
        // sign-up.
        building.selectFloor(1)
        building.onClickSaveBuildingClarification()
        settle { navigated.size == 2 }
        assertEquals("actionFromBuildingClarificationToCodeVerification", navigated.last())

        // Uses the code the server issued for this email, so verification succeeds and the new
        // user is sent on to sign-up.
        CodeVerificationViewModel(bundleOf("userEmail" to email)).onClickVerifyCode(AuthServer.issuedCodes.getValue(email))
        settle { navigated.size == 3 }
        assertEquals("actionFromCodeVerificationToSignUp", navigated.last())

        // The full name is split on its space, and the check below expects name "Nora" and surname
        // "New" in a single verification request.
        SignUpViewModel().onClickContinue("Nora New", "Marketing, floor 4")
        settle { navigated.size == 4 }
        assertEquals("actionFromSignUpToSignUpSuccess", navigated.last())
        val user = UserServer.users.single { it.email == email }
        assertEquals(true, AuthServer.decisions[user.uuid]?.get("privacy-policy"))
        assertEquals(listOf("Nora" to "New"), AuthServer.verifications.filter { it.userId == user.id }.map { it.name to it.surname })
        // The user has asked to be verified but is not yet verified, so the state is waiting and
        // not VERIFIED.
        assertEquals(AuthState.MANUAL_VERIFICATION_WAITING, GlobalContext.get().get<AppStateRepository>().appState.authState)
    }

    @Test
    fun aPublicMailIsRefusedAndTheUserGoesOnWithoutAnAccount() {
        val signIn = SignInViewModel()
        signIn.userEmail.value = "someone@gmail.com"
        signIn.onClickSignIn()
        settle { navigated.isNotEmpty() }
        // Continuing from the forbidden-email screen goes back to sign-in, and "not now" then goes
        // to the dashboard, which makes three actions in all.
        ForbiddenEmailViewModel().onClickContinue()
        signIn.onClickNotNow()
        settle { navigated.size == 3 }

        assertEquals(listOf("actionFromSignInToForbiddenEmail", "actionFromForbiddenEmailToSignIn", "actionFromSignInToDashboard"), navigated)
        // A refused email gets no code, and the app stays in its default, unsigned state.
        assertEquals(null, AuthServer.issuedCodes["someone@gmail.com"])
        assertEquals(AuthState.DEFAULT, GlobalContext.get().get<AppStateRepository>().appState.authState)
    }
}
