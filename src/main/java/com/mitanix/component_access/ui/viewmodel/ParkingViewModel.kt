/*
 * Backs a parking screen that lists the user's license plates, with default plates first, and lets
 * the user pick one in a bottom sheet to delete it or make it the default. The list comes from
 * ParkingRepository, fetched in onCreate and refetched after each successful delete or edit.
 * selectedLicensePlateItem is the shared state that links the steps: item clicks set it, the sort
 * fills it when it is still null, and both actions read it with !!, so one of those must happen
 * before either action runs.
 */
package com.mitanix.component_access.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_access.domain.usecase.DeleteLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import org.koin.core.component.inject

class ParkingViewModel(override val arguments: Bundle?) :
    BaseSwpListFragmentViewModel<ParkingRepository>()
{
    // ----------------------------------------------------------------------------------------------------------------
    //region Repository

    override val listRepository by inject<ParkingRepository>()
    /**
     * Injected lazily through Koin, so each dependency is resolved on first access.
     */
    private val editLicensePlateUseCase by inject<EditLicensePlateUseCase>()
    private val deleteLicensePlateUseCase by inject<DeleteLicensePlateUseCase>()
    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val settingsRepository by inject<SettingsRepository>()
    private val accessNavigator by inject<AccessNavigator>()

    //endregion
    // ----------------------------------------------------------------------------------------------------------------
    //region Analytics
    override val analyticsEventName: String get() = "ContentParking"
    override val analyticsContext: String? get() = null

    override val actionNameRefreshSwiped: String? get() = null
    override val actionNameLoadMore: String? get() = null
    //endregion
    // ----------------------------------------------------------------------------------------------------------------
    //region UI

    val settings: MutableLiveData<Settings> = settingsRepository.entity
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity
    var selectedLicensePlateItem: LicensePlate? = null

    /**
     * The mapping runs each time the repository list emits. Besides sorting, it can also set
     * selectedLicensePlateItem.
     */
    val licensePlateList: LiveData<List<LicensePlate>> =
        Transformations.map(listRepository.list) { sortLicensePlates(it) }
    /**
     * Set once in init. A plain licensePlateId argument wins over the deep-link extras, and it
     * stays null when neither is present.
     */
    var preselectedLicensePlateId: String? = null

    //endregion
    // ----------------------------------------------------------------------------------------------------------------
    //region Private methods

    init {
        // The screen shows blocking progress while either use case runs or the list is being
        // fetched.
        setBlockingProgressLiveData(
            editLicensePlateUseCase.inProgress,
            deleteLicensePlateUseCase.inProgress,
            listRepository.fetching
        )

        // Get the selected licensePlate id (from the arguments or the deep link)
        preselectedLicensePlateId =
            arguments?.getString("licensePlateId")
                ?: arguments?.let { with(DeepLink) { it.getDeepLinkExtras() }
                    ?.getString("licensePlateId") }
    }

    private fun showApiError(apiError: ApiError) {
        // Code 90010 gets a fixed localized message. Any other error shows the server's
        // user_message, or nothing when that is null.
        when (apiError.code) {
            90010 -> showSnack(messageRes = R.string.parking_profile_license_plate_blocked)
            else -> apiError.user_message?.also { showSnack(message = it) }
        }
    }

    /**
     * The fallback takes the first item of the unsorted list. sortedBy orders false before true,
     * so plates with default true come first, and the stable sort keeps the rest in order.
     * Example: [A(false), B(true), C(null)] selects A and returns [B, A, C].
     */
    private fun sortLicensePlates(list: List<LicensePlate>?): List<LicensePlate>? {
        selectedLicensePlateItem =
            selectedLicensePlateItem ?: list?.firstOrNull()
        return list?.sortedBy { it.default == false }
    }

    //endregion
    // ----------------------------------------------------------------------------------------------------------------
    //region Overridden methods

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Starts loading the list when the screen is created.
        listRepository.autoFetch()
    }

    //endregion
    // ----------------------------------------------------------------------------------------------------------------
    //region UI Interaction

    fun onDeleteLicensePlateClicked() {
        // Throws NullPointerException if no plate is selected or its uuid is null.
        deleteLicensePlateUseCase.launch(
            DeleteLicensePlateUseCase.Input(
                licensePlateUuid = selectedLicensePlateItem?.uuid!!
            )
        ) {
            when (it) {
                is DeleteLicensePlateUseCase.Result.Success -> {
                    // Closes the sheet, reloads the list so the deleted plate disappears, then
                    // confirms with a snack.
                    this.onHideBottomSheet()
                    this.listRepository.autoFetch()
                    showSnack(R.string.parking_profile_license_plate_deleted)
                }
                is DeleteLicensePlateUseCase.Result.ConnectionFailed ->
                    showSnack(R.string.global_error_connectionError)
                is DeleteLicensePlateUseCase.Result.Error -> showApiError(it.apiError)
            }
        }
    }

    fun onItemClick(licensePlate: LicensePlate) {
        // Stored before the sheet opens, so the delete and set-default actions act on this plate.
        selectedLicensePlateItem = licensePlate
        super.onShowBottomSheet()
    }

    fun onSetAsDefaultLicensePlateClicked() {
        // Resends the selected plate's current text and uuid with default set to true. Either !!
        // throws if the value is missing.
        editLicensePlateUseCase.launch(
            EditLicensePlateUseCase.Input(
                licensePlateString =
                selectedLicensePlateItem?.licensePlate!!,
                uuid = selectedLicensePlateItem?.uuid!!,
                default = true,
            )
        ) {
            when (it) {
                is EditLicensePlateUseCase.Result.Success -> {
                    this.onHideBottomSheet()
                    // The refetch reorders the list through sortLicensePlates, so the new default
                    // moves to the top.
                    this.listRepository.autoFetch()
                    showSnack(R.string.parking_profile_license_plate_selected)
                }
                is EditLicensePlateUseCase.Result.ConnectionFailed ->
                    showSnack(R.string.global_error_connectionError)
                is EditLicensePlateUseCase.Result.Error -> showApiError(it.apiError)
            }
        }
    }

    fun navigateToAddLicensePlateDialog(
        licensePlate: LicensePlate? = null
    ) {
        // Passes the optional plate through to the navigator unchanged. Callers that omit it pass
        // null.
        accessNavigator.actionFromAccessToAddLicensePlateDialog(licensePlate)
    }
    //endregion
}
