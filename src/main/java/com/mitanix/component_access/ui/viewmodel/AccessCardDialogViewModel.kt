/*
 * Backs the access card dialog. It exposes card state, settings, the signed-in user and the
 * Bluetooth, NFC and location states, which it takes from injected repositories and the
 * DralaniaAccess object. It forwards user actions such as revoke, recheck, mark as lost and
 * opening system settings. The card provider comes from the arguments bundle under "cardProvider"
 * and drives both the card state and the access actions. Permission results arrive through
 * permissionGranted and are observed only between onResume and onPause.
 */
package com.mitanix.component_access.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.PlasticCardListRepository
import com.mitanix.component_access.domain.entity.CardDetail
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_access.domain.usecase.MarkCardAsLostUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import org.koin.core.component.inject

class AccessCardDialogViewModel(
    override val arguments: Bundle?
) : BaseFragmentViewModel() {

    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val acsUserPhotoRepository: AcsUserPhotoRepository by inject()
    private val accessMessageRepository: AccessMessageRepository by inject()
    private val plasticCardListRepository: PlasticCardListRepository by inject()
    private val accessNavigator: AccessNavigator by inject()

    private val markCardAsLostUseCase: MarkCardAsLostUseCase by inject()
    private val accessRepository: AccessRepository by inject()

    /**
     * Resolved on first access; if arguments is null or has no "cardProvider" entry, the cast of
     * null to the non-null type throws at that point.
     */
    val accessCardProvider: CardProvider by lazy {
        arguments?.getSerializable("cardProvider") as CardProvider
    }

    val settings: MutableLiveData<Settings> = settingsRepository.entity
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity
    /**
     * Reading this forces accessCardProvider, so it has the same precondition on the arguments
     * bundle.
     */
    val accessCardState: MutableLiveData<CardState> by lazy { accessCardProvider.accessManager.cardState }
    /**
     * Taken once on first read, so later changes to the card list do not change which card is
     * marked as lost.
     */
    val plasticCard: CardDetail? by lazy { plasticCardListRepository.list.value?.firstOrNull() }

    /**
     * Registers two progress sources: the revocation state, mapped to true only for Started, and
     * the in-progress flag of the mark-as-lost use case.
     */
    init {
        setBlockingProgressLiveData(
            Transformations.map(DralaniaAccess.isCardRevoking()) { isCardRevokingStarted(it) },
            markCardAsLostUseCase.inProgress
        )
    }

    /**
     * The first available pattern wins: the ACS photo, then the synced user image, then null. For
     * example, with no ACS photo and a synced image, the callback gets the synced pattern; the
     * placeholder drawable is the same in every case.
     */
    fun loadUserPhotoUrl(photoUrlCallback: (Pair<String?, Int>) -> Unit) {
        when {
            // check if we have any photo in acs
            acsUserPhotoRepository.entity.value?.thumbnailPattern != null -> {
                photoUrlCallback(acsUserPhotoRepository.entity.value?.thumbnailPattern to R.drawable.ic_placeholder_user)
            }

            // check if we have any photo synchronized
            signedInUser.value?.image?.thumbnailPattern != null -> {
                photoUrlCallback(signedInUser.value?.image?.thumbnailPattern to R.drawable.ic_placeholder_user)
            }

            // no photo, load placeholder
            else -> {
                photoUrlCallback(null to R.drawable.ic_placeholder_user)
            }
        }
    }

    /**
     * Does nothing when there is no plastic card or its uuid is null, so successCallback is not
     * called either.
     */
    fun markCardAsLost(successCallback: () -> Unit) {
        plasticCard?.uuid?.let {
            markCardAsLostUseCase.launch(MarkCardAsLostUseCase.Input(it)) { res ->
                when {
                    res is MarkCardAsLostUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    // An API error without user_message shows no snack.
                    res is MarkCardAsLostUseCase.Result.Error -> res.apiError.user_message?.let {
                        showSnack(it)
                    }
                    res == MarkCardAsLostUseCase.Result.Success -> {
                        // Refreshes access data before notifying the caller, so the caller's
                        // follow-up sees the fetch already started.
                        accessRepository.autoFetch()
                        successCallback()
                    }
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Removes the observers added in onResume; without this, each resume would add another
        // observer and refresh location state more than once per change.
        appStateRepository.permissionGranted.removeObservers(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        appStateRepository.permissionGranted.observe(owner) {
            onPermissionGrantedChanged(it)
        }
    }

    fun revokeCard() {
        DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.REVOKE_CARD)
        // Resets the card state right after the revoke request; postValue applies the value later
        // on the main thread, not immediately.
        accessCardState.postValue(CardState.Unknown)
    }

    private fun isCardRevokingStarted(state: DralaniaAccess.CardRevokingState) =
        state is DralaniaAccess.CardRevokingState.Started

    /**
     * The permission name and result are ignored; any change triggers a refresh of the location
     * state.
     */
    private fun onPermissionGrantedChanged(pair: Pair<String, Boolean>) {
        accessMessageRepository.refreshLocationState()
    }

    val userMessage: SingleLiveEvent<UserMessage> = DralaniaAccess.userMessage
    val openingEvent: SingleLiveEvent<Boolean> = DralaniaAccess.openingEvent
    val locationState = accessMessageRepository.locationState
    val locationStateForSettingsCard = accessMessageRepository.locationStateForSettingsCard
    val bluetoothState = accessMessageRepository.bluetoothState
    val nfcState = accessMessageRepository.nfcState

    fun isBleAccessUsed() = accessMessageRepository.isBleAccessUsed()
    fun isBleBackgroundLocationPermissionRequired() = accessMessageRepository.isBleBackgroundLocationPermissionRequired
    fun isBleLocationPermissionRequired() = accessMessageRepository.isBleLocationPermissionRequired
    fun isBlePermissionRequired() = accessMessageRepository.shouldAskForBleConnectPermission()

    fun navigateToSettingsCardDialog(backgroundLocationPermissionRequired: Boolean) {
        accessNavigator.actionFromAccessToSettingsCardDialog(accessCardProvider, backgroundLocationPermissionRequired)
    }

    fun openBluetoothSettings() {
        accessMessageRepository.openBluetoothSettings()
    }

    fun openNfcSettings() {
        accessMessageRepository.openNfcSettings()
    }

    /**
     * postValue lets this be called from any thread; the observer set in onResume picks the change
     * up while the dialog is resumed.
     */
    fun permissionGranted(permissionName: String, permissionGranted: Boolean) {
        appStateRepository.permissionGranted.postValue(permissionName to permissionGranted)
    }

    fun recheckCard() {
        // Only requests a new card check; the result arrives through accessCardState rather than a
        // return value.
        DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.CHECK_CARD)
    }
}
