/*
 * Drives the dashboard screen by exposing repository LiveData (dashboard, settings, access card
 * types, signed-in user) and starting the fetches that fill them. At construction and on every
 * resume it updates the push token and the user; a successful token update refreshes the
 * dashboard, and a failed one signs the user out. User update results can redirect to the privacy
 * policy or terms screens. The navigation methods hand off to the injected navigator, and
 * cancelling a reservation reports success or failure through a callback, refetching the
 * reservation list on success.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.FragmentNavigator

import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.domain.usecase.UpdatePushTokenUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase

import eu.dralania.sharryaccess.domain.entity.CardProvider

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DashboardViewModel : BaseSwpFragmentViewModel() {
    private val navigator by inject<DashboardNavigator>()
    /**
     * Koin resolves this repository with the MAINBOARD dashboard type as its parameter.
     */
    private val dashboardRepository by inject<DashboardRepository> { parametersOf(DashboardType.MAINBOARD) }
    private val accessRepository by inject<AccessRepository>()
    private val updateUserUseCase by inject<UpdateUserUseCase>()
    private val signOutUseCase by inject<SignOutUseCase>()
    private val updatePushTokenUseCase by inject<UpdatePushTokenUseCase>()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val settingsRepository by inject<SettingsRepository>()
    private val deleteReservationUseCase by inject<DeleteReservationUseCase>()
    private val myReservationListRepository by inject<MyReservationListRepository>()
    private val acsUserPhotoRepository by inject<AcsUserPhotoRepository>()

    val dashboardItem: LiveData<Dashboard> = dashboardRepository.entity
    val settings: MutableLiveData<Settings> = settingsRepository.entity

    /**
     * Snapshot of the repository's card position, taken at construction and again in
     * refreshDashboard just before each dashboard fetch starts.
     */
    var initialAccessCardPosition: DashboardRepository.AccessCardPosition =
        dashboardRepository.accessCardPosition
    val accessCardTypes: MutableLiveData<List<AccessRepository.Companion.AccessCardType>> = accessRepository.list

    // Reports the signed-in user's properties to analytics whenever the user changes
    val user = Transformations.map(signedInUserRepository.entity) { it ->
        it?.apply {
            updateAnalyticsUserProperties(this)
        }
        // The user is returned unchanged, so a null user still reaches observers, just without an
        // analytics update.
        it
    }

    init {
        // Ties the blocking progress indicator to reservation deletion, so cancelReservation shows
        // it while the delete is running.
        setBlockingProgressLiveData(deleteReservationUseCase.inProgress)
        updatePushNotificationToken()
        updateUser()
    }

    override val analyticsEventName: String? = null

    private fun updateAnalyticsUserProperties(user: User) {
        with(firebaseAnalytics) {
            // Set to "true" only when the email is neither null nor empty.
            setUserProperty("user_loggedIn", (!user.email.isNullOrEmpty()).toString())
            setUserProperty("user_building", user.buildingName)
            setUserProperty("user_floor", user.locationName)
            val company: Company? = user.company
            // The company properties are written only when a company is present, and both
            // user_company and user_tenant take the company name.
            if (company != null) {
                setUserProperty("user_company", company.name)
                setUserProperty("user_tenant", company.name)
            }
        }
    }

    private fun updateUser() {
        updateUserUseCase.launch(null) {
            when (it) {
                UpdateUserUseCase.Result.UpdatePrivacyPolicy -> {
                    navigator.actionFromDashboardToUpdatePrivacyPolicy()
                }
                UpdateUserUseCase.Result.UpdateTermsAndConditions -> {
                    navigator.actionFromDashboardToUpdateTermsAndConditions()
                }
                // A plain update needs no navigation.
                UpdateUserUseCase.Result.UserUpdated -> {
                }
            }
        }
        settingsRepository.autoFetch()
        // This reads whatever settings value is held when the line runs; if it is still null, the
        // check is false and no photo fetch starts on this call.
        if (settingsRepository.entity.value?.accessEnabled == true && BuildingConfig.accessFeatureAvailable) {
            acsUserPhotoRepository.autoFetch()
        }
    }

    private fun refreshDashboard() {
        // Captured before autoFetch, so it holds the position from before the new fetch.
        initialAccessCardPosition = dashboardRepository.accessCardPosition
        dashboardRepository.autoFetch()
        // settings is the same LiveData as settingsRepository.entity, so this uses the same gate
        // as the photo fetch in updateUser.
        if (settings.value?.accessEnabled == true && BuildingConfig.accessFeatureAvailable) {
            accessRepository.autoRefresh()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The dashboard is refreshed first; if the token update below succeeds, refreshDashboard
        // runs again from its callback.
        refreshDashboard()
        updatePushNotificationToken()
        updateUser()
    }

    private fun updatePushNotificationToken() {
        updatePushTokenUseCase.launch(null) {
            when (it) {
                is UpdatePushTokenUseCase.Result.UpdateSuccess -> {
                    // After a successful token update the dashboard and access cards are fetched
                    // again, so one resume can fetch twice.
                    refreshDashboard()
                }
                is UpdatePushTokenUseCase.Result.UpdateFailed -> {
                    // A failed token update signs the user out, and no further action is taken on
                    // the sign-out result.
                    signOutUseCase.launch(null) {
                        when (it) {
                            is SignOutUseCase.Result.Success -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the card provider and the optional shared-element extras straight to the navigator.
     */
    fun navigateToVirtualAccessCardDialog(
        accessCardProvider: CardProvider,
        extras: FragmentNavigator.Extras?
    ) = navigator.actionFromDashboardToVirtualAccessCardDialog(accessCardProvider, extras)

    fun navigateToPlasticAccessCardDialog(
        accessCardProvider: CardProvider,
        extras: FragmentNavigator.Extras?
    ) = navigator.actionFromDashboardToPlasticAccessCardDialog(accessCardProvider, extras)

    fun navigateToIssueCardDialog(accessCardProvider: CardProvider) =
        navigator.actionFromDashboardToIssueCardDialog(accessCardProvider)

    fun navigateToLicensePlateDialog() =
        navigator.actionFromDashboardToLicensePlateDialog()

    fun navigateToAddLicensePlateDialog() =
        navigator.actionFromDashboardToAddLicensePlateDialog()

    fun cancelReservation(cancelReservationId: Long, dialogMessageSuccessCallback: (Boolean) -> Unit) {
        // The delete is launched inside bgWork, and its result is delivered to the callback below.
        bgWork {
            deleteReservationUseCase.launch(DeleteReservationUseCase.Input(cancelReservationId)) {
                when (it) {
                    is DeleteReservationUseCase.Result.Success -> {
                        // The callback gets true before the reservation list refetch is started.
                        dialogMessageSuccessCallback(true)
                        myReservationListRepository.autoFetch()
                    }
                    is DeleteReservationUseCase.Result.ConnectionFailed -> {
                        // A connection failure and a server error both report false, so the caller
                        // cannot tell them apart.
                        dialogMessageSuccessCallback(false)
                    }
                    is DeleteReservationUseCase.Result.Error -> {
                        dialogMessageSuccessCallback(false)
                    }
                }
            }
        }
    }
}
