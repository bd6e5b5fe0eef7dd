/*
 * Backs the screen that creates or edits a guest invitation by exposing the draft held in
 * InvitationRepository (guests, dates, language, reception bypass, parking, reception) as LiveData
 * and writing the user's switch changes back into that repository. onCreate resets the draft,
 * applies default times, and binds an existing invitation when the arguments carry a positive
 * invitationId, then starts fetching. onSendInvitationClicked checks the guests and start time,
 * then runs the edit use case if an invitation is bound or the create use case if not. Success
 * navigates to the finished screen, and failures show a snack.
 */
package com.mitanix.feature_invite.ui.viewmodel

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.device.extension.getBuildingTimezone
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import com.mitanix.feature_invite.domain.usecase.CreateInviteUseCase
import com.mitanix.feature_invite.domain.usecase.EditInviteUseCase
import org.joda.time.DateTime
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The Bundle given at construction is the arguments source; the keys read here are showOnlyMode
 * and invitationId.
 */
class InviteGuestViewModel(private val initialArguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    override val arguments: Bundle?
        get() = initialArguments

    private val navigator: InviteNavigator by inject()
    private val createInviteUseCase: CreateInviteUseCase by inject()
    private val editInviteUseCase: EditInviteUseCase by inject()
    private val invitationRepository: InvitationRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val myInvitationListRepository: MyInvitationListRepository by inject()
    /**
     * The company uuid parameter is computed when the lazy Koin delegate is first read, so it
     * comes from whatever user is loaded at that moment and is null if none is.
     */
    private val companySettingsAllAsVipsRepository: CompanySettingsAllAsVipsRepository by inject { parametersOf(signedInUserRepository.entity.value?.company?.uuid) }

    private val invitationInEnglish = invitationRepository.isInvitationInEnglish
    private val bypassReception = invitationRepository.isBypassReception
    private val allowParking = invitationRepository.isAllowParking

    val isInvitationInEnglish: LiveData<Boolean?>
        get() = invitationInEnglish

    val isBypassReception: LiveData<Boolean?>
        get() = bypassReception

    val isAllowParking: LiveData<Boolean?>
        get() = allowParking

    /**
     * Each emission of the repository's guests passes through updateGuestList, which also toggles
     * actionButtonEnabled; as with any Transformations.map, this only runs while guestList has an
     * active observer.
     */
    val guestList: LiveData<List<Guest>> = Transformations.map(invitationRepository.guests) { updateGuestList(it) }
    val selectedDate = invitationRepository.selectedDate
    val appState: MutableLiveData<AppState> = appStateRepository.entity
    private val editedInvitation: MutableLiveData<Invitation?> = invitationRepository.isEditMode

    val isEditMode: MutableLiveData<Invitation?>
        get() = editedInvitation

    /**
     * Read once at construction, so a timezone change while the screen is open is not reflected.
     */
    private val userInSameTimezoneAsBuilding: Boolean = com.mitanix.base.device.extension.isUserInSameTimezoneAsBuilding

    val isUserInSameTimezoneAsBuilding: Boolean
        get() = userInSameTimezoneAsBuilding
    val selectedReceptionUuid = invitationRepository.selectedReceptionUuid
    val companySettingsAllAsVips: MutableLiveData<CompanySettingsAllAsVips> =
        companySettingsAllAsVipsRepository.entity
    /**
     * Missing arguments or a missing key both yield false.
     */
    val showOnlyMode = arguments?.getBoolean("showOnlyMode") ?: false
    val switchAllowParkingEnabled = invitationRepository.switchAllowParkingEnabled
    /**
     * A plain val read from the user loaded at construction; signing in later does not change it.
     */
    val userInvitePermission =
        signedInUserRepository.entity.value?.permissions?.inviteVisitorsAccess ?: false
    /**
     * True only for SIGNED_IN or VERIFIED states combined with the invite permission; any other
     * auth state gives false.
     */
    val showDetail: LiveData<Boolean> = Transformations.map(appState) { mapInvitePermission(it) }
    val invitationDescriptionRead: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Seeded from the stored preference so the dialog is not shown again after
     * onClickAllAsVipsDialogSeen.
     */
    val companySettingsAllAsVipsAlreadySeen = MutableLiveData(
        appStateRepository.loadPreference(PreferenceKey.COMPANY_SETTINGS_ALL_AS_VIPS_DIALOG_SEEN)
    )
    /**
     * For example, a building with two supported languages shows the field, and one with a single
     * language hides it.
     */
    val showSendInvitationInEnglishField = BuildingConfig.supportedLanguages.size > 1
    /**
     * Null when no user or no permissions are loaded.
     */
    val showBypassReceptionField =
        signedInUserRepository.entity.value?.permissions?.appGuestbookTrusted
    /**
     * All three flags must be exactly true; a null user or settings entity hides the field.
     */
    val showAllowParkingField =
        signedInUserRepository.entity.value?.permissions?.parkingVisitorsAccess == true && settingsRepository.entity.value?.parkingEnabled == true && settingsRepository.entity.value?.parkingGuestInvitation == true
    val receptionList = invitationRepository.list

    init {
        // The blocking progress indicator follows both use cases, so it shows while either a
        // create or an edit request runs.
        setBlockingProgressLiveData(
            createInviteUseCase.inProgress,
            editInviteUseCase.inProgress
        )
    }

    /**
     * Expects selectedDate and guestList to hold values. Start and end are converted to the
     * building timezone, and the language is EN only when the flag is true; false or null gives
     * DEFAULT.
     */
    private fun createInvitation() {
        val input = CreateInviteUseCase.Input(
            start = selectedDate.value!!.start.toDateTime(getBuildingTimezone()),
            end = selectedDate.value!!.end.toDateTime(getBuildingTimezone()),
            guestList = guestList.value!!,
            invitationSupportedLanguages = if (invitationInEnglish.value == true) CreateInviteUseCase.InvitationSupportedLanguages.EN else CreateInviteUseCase.InvitationSupportedLanguages.DEFAULT,
            bypassReception = invitationRepository.isBypassReception.value ?: false,
            allowParking = invitationRepository.isAllowParking.value ?: false,
            selectedReceptionUuid = invitationRepository.selectedReceptionUuid.value
        )
        // Error shows the exception message only when one exists; otherwise nothing is shown.
        createInviteUseCase.launch(input) { result ->
            when (result) {
                is CreateInviteUseCase.Result.Success -> navigator.actionFromInviteToInviteFinished()
                is CreateInviteUseCase.Result.Error -> result.exception.message?.let { showSnack(it) }
                is CreateInviteUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
            }
        }
    }

    /**
     * Builds the same input as createInvitation plus the id of the invitation being edited.
     */
    private fun editInvitation(invitationId: Long) {
        val input = EditInviteUseCase.Input(
            id = invitationId,
            start = selectedDate.value!!.start.toDateTime(getBuildingTimezone()),
            end = selectedDate.value!!.end.toDateTime(getBuildingTimezone()),
            guestList = guestList.value!!,
            invitationSupportedLanguages = if (invitationInEnglish.value == true) EditInviteUseCase.InvitationSupportedLanguages.EN else EditInviteUseCase.InvitationSupportedLanguages.DEFAULT,
            bypassReception = invitationRepository.isBypassReception.value ?: false,
            allowParking = invitationRepository.isAllowParking.value ?: false,
            selectedReceptionUuid = invitationRepository.selectedReceptionUuid.value
        )
        editInviteUseCase.launch(input) { result ->
            when (result) {
                is EditInviteUseCase.Result.Success -> navigator.actionFromInviteToInviteFinished()
                is EditInviteUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is EditInviteUseCase.Result.Error -> result.exception.message?.let { showSnack(it) }
            }
        }
    }


    /**
     * The result feeds showDetail and decides whether the invite form is shown.
     */
    private fun mapInvitePermission(appState: AppState): Boolean {
        return when (appState.authState) {
            AuthState.SIGNED_IN -> userInvitePermission
            AuthState.VERIFIED -> userInvitePermission
            else -> false
        }
    }

    fun onClickAllAsVipsDialogSeen() {
        // The preference persists the choice across sessions, while the postValue below updates
        // the current screen asynchronously.
        appStateRepository.savePreference(
            PreferenceKey.COMPANY_SETTINGS_ALL_AS_VIPS_DIALOG_SEEN,
            true
        )
        companySettingsAllAsVipsAlreadySeen.postValue(true)
    }

    fun onClickDescriptionRead() {
        // Stored so the description is treated as read later; the LiveData is updated for
        // observers now.
        appStateRepository.savePreference(PreferenceKey.INVITATION_DESCRIPTION_READ, true)
        invitationDescriptionRead.postValue(true)
    }

    fun onClickLogInNow() {
        // Analytics is sent before navigating, and the same holds in onClickRequestVerification.
        sendAnalytics(label = "LoginTap")
        navigator.actionFromInviteToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(label = "VerifyTap")
        navigator.actionFromInviteToSignUp()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Clearing comes first so a previous draft is dropped, and defaults come before binding so
        // an edited invitation's values override them.
        invitationRepository.clearData()
        invitationRepository.setDefaultTimeValues()
        // Show-only mode turns the parking switch off in the repository.
        if (arguments?.getBoolean("showOnlyMode") == true) invitationRepository.switchAllowParkingEnabled.postValue(
            false
        )
        arguments?.let {
            // getLong returns 0 when the key is absent, so the check below treats that case as
            // create mode.
            val invitationId = it.getLong("invitationId")
            if (invitationId > 0) {
                // Only an invitation already present in the loaded list is bound; if it is not
                // found, the screen stays in create mode.
                myInvitationListRepository.list.value?.firstOrNull { it.id == invitationId }
                    ?.let { invitation ->
                        invitationRepository.bindEditedInvitation(invitation)
                    }
            }
        }
        // Fetching runs after the draft is prepared.
        invitationRepository.autoFetch()
        companySettingsAllAsVipsRepository.autoFetch()
    }

    fun onSendInvitationClicked() {
        // Checks run in order, so an empty guest list is reported before a past date. For example,
        // at 10:00 building time, a start of 9:50 passes and a start of 9:40 is rejected.
        when {
            guestList.value.isNullOrEmpty() -> showSnack(R.string.invitations_label_noGuests)
            // Start times up to 15 minutes in the past are still accepted
            selectedDate.value?.start?.toDateTime(getBuildingTimezone())
                ?.isBefore(
                    DateTime.now()
                        .withBuildingZone()
                        .minusMinutes(15)
                ) == true -> {
                showSnack(R.string.invitations_error_dateInPast)
            }
            else -> when (val invitationId = editedInvitation.value?.id) {
                null -> createInvitation()
                else -> editInvitation(invitationId.toLong())
            }
        }
    }

    fun redirectToAddGuestFragment(sharedElementsList: List<View>) {
        // Each view is registered under its transition name so the add-guest screen can run a
        // shared-element transition.
        val extras = FragmentNavigator.Extras.Builder().also {
            for (sharedElement in sharedElementsList) {
                it.addSharedElement(
                    sharedElement,
                    ViewCompat.getTransitionName(sharedElement) ?: ""
                )
            }
        }.build()
        navigator.actionFromInviteToAddGuest(extras)
    }

    /**
     * Returns the list unchanged; the send button is enabled only when the list has at least one
     * guest.
     */
    private fun updateGuestList(list: List<Guest>?): List<Guest>? {
        actionButtonEnabled.postValue(!list.isNullOrEmpty())
        return list
    }

    /**
     * The change reaches guestList through the repository's guests LiveData.
     */
    fun removeGuest(guest: Guest) = invitationRepository.removeGuest(guest)

    fun onCheckedChangedAllowParking(checked: Boolean) {
        // These switch handlers post asynchronously into the repository, and the values are read
        // back when the invitation is sent.
        invitationRepository.isAllowParking.postValue(checked)
    }

    fun onCheckedChangedBypassReception(checked: Boolean) {
        invitationRepository.isBypassReception.postValue(checked)
    }

    fun onCheckedChangedIsInvitationInEnglish(checked: Boolean) {
        invitationRepository.isInvitationInEnglish.postValue(checked)
    }
}
