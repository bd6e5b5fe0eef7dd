/*
 * Backs a screen where the user toggles special offers and then either continues or skips to the
 * dashboard. Each resume starts autoFetch on the notification config and records that the screen
 * was shown. Continuing takes the first entry of the fetched list as the permission and sends the
 * toggle state through ChangeNotificationStatusUseCase. On success it navigates by auth state; on
 * failure it shows a snack and keeps the user on this screen.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class SpecialOfferPermissionViewModel : BaseFragmentViewModel() {

    private val notificationConfigRepository by inject<NotificationConfigRepository>()
    private val changeNotificationStatusUseCase by inject<ChangeNotificationStatusUseCase>()
    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val appStateRepository by inject<AppStateRepository>()
    private val navigator by inject<ProfileNavigator>()

    /**
     * Switch state, starting unchecked; this is the enabled value sent when the user continues.
     */
    val enableSpecialOffers: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        notificationConfigRepository.autoFetch()
        // Written on every resume, not only the first, so the flag stays true once the screen has
        // appeared.
        appStateRepository.savePreference(PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN, true)
    }

    fun onClickContinue() {
        val notificationPermission = notificationConfigRepository.list.value?.firstOrNull()
        // A null here covers both an empty list and a list not loaded yet; both show the
        // connection error, and the user can tap again.
        if (notificationPermission == null) {
            showSnack(R.string.global_error_connectionError)
        } else {
            onNotificationPermissionChanged(notificationPermission, enableSpecialOffers.value ?: false)
        }
    }

    fun onCheckedChangedSpecialOffers(checked: Boolean) {
        // postValue applies the change on the main thread later, so value returns the new state
        // only once that post has run.
        enableSpecialOffers.postValue(checked)
    }

    fun onClickLater() {
        navigator.actionFromSpecialOfferPermissionToDashboard()
    }

    private fun onNotificationPermissionChanged(
        notificationPermission: NotificationPermission,
        enabled: Boolean
    ) {
        // In the Error branch, the exception message is shown only when it is non-null; otherwise
        // the failure shows nothing.
        safeLet(signedInUserRepository.signedUserUuid,
            notificationPermission.uuid) { safeUserUuid, notificationPermissionUuid ->
                changeNotificationStatusUseCase.launch(
                    ChangeNotificationStatusUseCase.Input(
                        userUuid = safeUserUuid,
                        notificationUuid = notificationPermissionUuid,
                        enabled = enabled
                    )
                ) { result ->
                    when (result) {
                        is ChangeNotificationStatusUseCase.Result.Success -> {
                            val authState = appStateRepository.appState.authState
                            // Only MANUAL_VERIFICATION_REQUIRED leads to sign-up; every other auth
                            // state goes to the dashboard.
                            when (authState) {
                                AuthState.MANUAL_VERIFICATION_REQUIRED -> navigator.actionFromSpecialOfferPermissionToSignUp()
                                else -> navigator.actionFromSpecialOfferPermissionToDashboard()
                            }
                        }
                        is ChangeNotificationStatusUseCase.Result.Error -> result.exception.message?.let(
                            ::showSnack
                        )
                        is ChangeNotificationStatusUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    }
                }
            }
    }

}
