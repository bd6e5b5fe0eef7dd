/*
 * Backs an access-card screen by exposing LiveData from the injected repositories and the
 * DralaniaAccess SDK, starting fetches, running card actions and sending a permission request,
 * with results reported through callbacks and snackbars. accessCardProvider must be assigned
 * before accessCardState, revokeCard or checkCard is used, because all of them read it. The
 * displayed card state is the provider's card state passed through computeState, so blacklisting,
 * missing permissions, an ongoing revoke or unsupported hardware override what the card manager
 * reports. Both permission flags are read on first use and then cached.
 */
package com.mitanix.component_access.ui.viewmodel

import androidx.lifecycle.map
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.data.repository.BlackListedDeviceRepository
import com.mitanix.component_access.data.repository.VirtualCardListRepository
import com.mitanix.component_access.domain.usecase.AccessPermissionRequestUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import org.koin.core.component.inject

internal class AccessCardViewModel : BaseFragmentViewModel() {

    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val settingsRepository by inject<SettingsRepository>()
    private val acsUserPhotoRepository by inject<AcsUserPhotoRepository>()
    private val availableCardsRepository by inject<AvailableCardsRepository>()
    private val blackListedDeviceRepository by inject<BlackListedDeviceRepository>()
    private val virtualCardListRepository by inject<VirtualCardListRepository>()
    private val accessMessageRepository by inject<AccessMessageRepository>()
    private val accessPermissionRequestUseCase by inject<AccessPermissionRequestUseCase>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var accessCardProvider: CardProvider

    val openingEvent = DralaniaAccess.openingEvent
    val settings = settingsRepository.entity
    val signedInUser = signedInUserRepository.entity
    val availableCards = availableCardsRepository.entity
    val blackListedDevice = blackListedDeviceRepository.entity
    val virtualCardList = virtualCardListRepository.list
    val bluetoothState = accessMessageRepository.bluetoothState
    val nfcState = accessMessageRepository.nfcState
    val accessErrorState = accessMessageRepository.list

    /**
     * Lazy, so the provider is read on first access, and the mapping stays bound to that provider
     * even if the property is reassigned later.
     */
    val accessCardState by lazy {
        accessCardProvider.accessManager.cardState.map { state -> state.computeState() }
    }

    /**
     * Computed once from the current user value: a null user or null permissions gives false, and
     * later user updates are not picked up.
     */
    private val isAccessCardPermissionGranted by lazy {
        signedInUserRepository.entity.value?.permissions?.virtualCardAccess == true
    }

    private val isAppAccessPermissionGranted by lazy {
        signedInUserRepository.entity.value?.permissions?.appAccess == true
    }

    /**
     * The permission request and the blacklist and virtual-card fetches are passed here, while the
     * available-cards fetch is not.
     */
    init {
        setBlockingProgressLiveData(
            accessPermissionRequestUseCase.inProgress,
            blackListedDeviceRepository.fetching,
            virtualCardListRepository.fetching
        )
    }

    fun loadAvailableCards() {
        availableCardsRepository.autoFetch()
        // This only fetches when the settings and the build flag allow it.
        refreshVirtualCardRepository()
    }

    /**
     * Prefers the ACS photo pattern and otherwise falls back to the signed-in user's image
     * pattern; the callback runs synchronously, always gets the same placeholder, and can get a
     * null URL when both are missing.
     */
    fun loadUserPhotoUrl(photoUrlCallback: (Pair<String?, Int>) -> Unit) {
        acsUserPhotoRepository.entity.value?.thumbnailPattern.let {
            if (it != null) {
                photoUrlCallback(Pair(it, R.drawable.ic_placeholder_user))
            } else photoUrlCallback(Pair(signedInUser.value?.image?.thumbnailPattern, R.drawable.ic_placeholder_user))
        }
    }

    fun refreshVirtualCardRepository() {
        // A settings value that is still null counts as disabled, so nothing is fetched.
        if (settings.value?.accessEnabled == true && BuildingConfig.accessFeatureAvailable) {
            virtualCardListRepository.autoFetch()
        }
    }

    fun revokeCard() {
        DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.REVOKE_CARD)
        // Posts Unknown without waiting for the SDK; postValue delivers it later on the main
        // thread, and computeState may still replace it.
        accessCardProvider.accessManager.cardState.postValue(CardState.Unknown)
    }

    fun sendAccessPermissionRequest(successCallback: () -> Unit) {
        // When there is no signed-in UUID the method returns quietly and neither the callback nor
        // a snackbar fires.
        val uuid = signedInUserRepository.signedUserUuid ?: return
        accessPermissionRequestUseCase.launch(AccessPermissionRequestUseCase.Input(uuid)) { result ->
            if (result is AccessPermissionRequestUseCase.Result.Success) {
                // Only the success callback is wrapped in uiWork; the error branches call
                // showSnack directly.
                uiWork {
                    successCallback()
                }
            } else if (result is AccessPermissionRequestUseCase.Result.ConnectionFailed) {
                showSnack(R.string.global_error_connectionError)
            } else if (result is AccessPermissionRequestUseCase.Result.Error) {
                // An Error result with a null user_message shows nothing.
                result.apiError.user_message?.also {
                    showSnack(it)
                }
            }
        }
    }

    fun checkCard() {
        DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.CHECK_CARD)
    }

    // Replaces the reported card state with the first blocking condition that applies
    private fun CardState.computeState(): CardState {
        // Branch order decides precedence; for example, a blacklisted device whose user also lacks
        // card permission shows BlackListedDevice.
        return when {
            blackListedDevice.value == true -> CardState.BlackListedDevice
            !isAccessCardPermissionGranted -> CardState.AccessCardPermissionNotGranted
            isAccessCardPermissionGranted && !isAppAccessPermissionGranted -> CardState.AppAccessNotGranted
            DralaniaAccess.isCardRevoking().value is DralaniaAccess.CardRevokingState.Started -> CardState.CardRevoking
            // Applies only when nfcSupported is explicitly false; a null value falls through to
            // the reported state.
            accessMessageRepository.nfcSupported.value == false && !accessMessageRepository.isBleAccessUsed() -> CardState.NotSupportedDevice
            else -> this
        }
    }

}
