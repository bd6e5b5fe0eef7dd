/*
 * Backs a profile editing screen by exposing the signed-in user, company locations, settings, the
 * elevator pre-call flag and notification permissions as LiveData, and by tracking edits to the
 * name, building, floor and toggles. Every edit handler posts true to actionButtonEnabled. Saving
 * runs the edit-profile use case, and on success it then sends each listed notification permission
 * through the change-notification use case. Repositories refetch on every resume, and their
 * fetching flags, together with both use cases' progress, drive a blocking progress indicator.
 * Loading the company detail selects the user's building, and selecting a building then selects
 * the user's floor.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import org.koin.core.component.inject

class EditMyProfileViewModel : BaseSwpFragmentViewModel() {

    private val editProfile by inject<EditProfileUseCase>()
    private val signedInUser by inject<SignedInUserRepository>()
    private val companyDetail by inject<CompanyDetailRepository>()
    private val elevatorPreCall by inject<ElevatorPreCallRepository>()
    private val settingsRepository by inject<SettingsRepository>()
    private val changeNotificationStatus by inject<ChangeNotificationStatusUseCase>()
    internal val notificationConfig by inject<NotificationConfigRepository>()

    val notificationPermissions = notificationConfig.list
    val user = signedInUser.entity
    val settings = settingsRepository.entity
    /**
     * The mapping reads user.value once, at that moment, and does not observe user. With locations
     * ids 1 and 2 and a user buildingId of 2, location 2 is posted; if the user is not yet loaded,
     * nothing is selected. selectedBuilding is declared further down, but this lambda only runs
     * once the mapped LiveData is observed after construction.
     */
    val userCompanyDetail = companyDetail.entity.map { companyDetail ->
        // Preselect the building the user is assigned to
        companyDetail?.locations?.let { locations ->
            val mUser = this.user.value
            locations.firstOrNull { mUser?.buildingId?.let { buildingId -> it.id == buildingId } ?: false }
                ?.also { selectedBuilding.postValue(it) }
        }
        companyDetail
    }

    /**
     * Read once when the view model is built, so later user updates leave it unchanged; only
     * onInputNameTextChanged replaces it.
     */
    val inputUsername = MutableLiveData(this.user.value?.formattedUserTitle)

    val selectedFloor = MutableLiveData<Location>().apply {
        // Compares against the user's locationId at dispatch time, so the preselected floor leaves
        // saving disabled, but a null floor for a user who has a location enables it.
        observeForever {
            val instance = it
            if (instance?.id != this@EditMyProfileViewModel.user.value?.locationId) {
                actionButtonEnabled.postValue(true)
            }
        }
    }

    val selectedBuilding = MutableLiveData<Location?>().apply {
        observeForever {
            val instance = it
            // Same rule as for floors, applied to buildingId.
            if (instance?.id != this@EditMyProfileViewModel.user.value?.buildingId) {
                actionButtonEnabled.postValue(true)
            }
            // Preselect the floor the user is assigned to within the selected building
            value?.locations?.firstOrNull { location ->
                this@EditMyProfileViewModel.user.value?.locationId?.let { locationId ->
                    location.id == locationId
                } ?: false
            }?.let {
                selectedFloor.postValue(it)
            }
        }
    }

    override val analyticsEventName: String
        get() = "ContentEvents"

    // Recomputed when the settings load too, which may be after the user.
    val showCallElevator = settings.switchMap { loadedSettings ->
        user.map {
            // A user without permissions yields false, and a null settings value makes the second
            // operand false as well.
            it?.permissions?.let {
                it.appElevatorsEnable && loadedSettings?.elevatorsPrecallEnabled == true
            } ?: false
        }
    }

    val enablePreCallElevators = elevatorPreCall.entity

    val fullNameInputError = MutableLiveData<Int?>()

    init {
        // The screen blocks while any of these five sources reports activity.
        setBlockingProgressLiveData(
            editProfile.inProgress,
            changeNotificationStatus.inProgress,
            companyDetail.fetching,
            notificationConfig.fetching,
            elevatorPreCall.fetching
        )
    }

    fun onCheckedChangedEnablePreCallElevators(checked: Boolean) {
        // This writes straight into the repository's entity LiveData, so the toggle changes the
        // shared value until the next fetch.
        enablePreCallElevators.postValue(checked)
        actionButtonEnabled.postValue(true)
    }

    /** A switched permission is sent with the other permissions when the profile is saved. */
    fun updateNotificationPermission(notificationPermission: NotificationPermission, enabled: Boolean) {
        // Mutates the object held in the list in place; the list LiveData itself is not re-posted.
        notificationPermission.enabled = enabled
        actionButtonEnabled.postValue(true)
    }

    fun onClickSaveProfile() {
        // Clears any earlier name error before the new result arrives; with no signed-in user, the
        // method does nothing further.
        fullNameInputError.postValue(null)
        user.value?.also {
            // The pre-call flag is sent only when the option is shown; otherwise null is passed.
            editProfile.launch(
                EditProfileUseCase.Input(
                    it.id,
                    inputUsername.value.toString(),
                    this.selectedBuilding.value?.id,
                    this.selectedFloor.value?.id,
                    if (showCallElevator.value == true) enablePreCallElevators.value else null
                )
            ) {
                when (it) {
                    is EditProfileUseCase.Result.Success -> {
                        showSnack(R.string.profile_label_saved)
                        actionButtonEnabled.postValue(false)
                        // Runs for every permission in the list, whether or not it was switched,
                        // and each request shows its own snack on success.
                        notificationPermissions.value?.forEach {
                            onNotificationPermissionChanged(it)
                        }
                    }
                    is EditProfileUseCase.Result.Failed -> {
                        // Refetching overwrites the locally toggled pre-call value with the server
                        // state.
                        elevatorPreCall.autoFetch()
                        showSnack(R.string.global_error_connectionError)
                    }
                    is EditProfileUseCase.Result.ErrorMessage -> {
                        elevatorPreCall.autoFetch()
                        showSnack(it.errorMessage)
                    }
                    is EditProfileUseCase.Result.InvalidName -> {
                        fullNameInputError.postValue(R.string.registration_more_info_input_name_error)
                    }
                    is EditProfileUseCase.Result.EmptyName -> {
                        fullNameInputError.postValue(R.string.registration_more_info_input_message_error)
                    }
                }

            }
        }
    }

    fun onInputNameTextChanged(username: CharSequence, start: Int, before: Int, count: Int) {
        fullNameInputError.postValue(null)
        // Any insert, delete or replacement enables saving: typing a letter gives count 1 and
        // before 0, pasting a name over the old one gives both.
        if (count > 0 || before > 0) {
            actionButtonEnabled.postValue(true)
        }
        // Stored as a String so that the save request reads the latest text.
        inputUsername.postValue(username.toString())
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume refreshes the locations, the pre-call flag and the permissions, so changes
        // made elsewhere appear on return.
        companyDetail.autoFetch()
        elevatorPreCall.autoFetch()
        notificationConfig.autoFetch()
    }

    private fun onNotificationPermissionChanged(notificationPermission: NotificationPermission) {
        // The request carries the signed-in user's uuid, the permission uuid and the permission's
        // current enabled flag, which updateNotificationPermission may have changed.
        safeLet(signedInUser.signedUserUuid, notificationPermission.uuid) { safeUserUuid, notificationPermissionUuid ->
            changeNotificationStatus.launch(
                ChangeNotificationStatusUseCase.Input(
                    safeUserUuid,
                    notificationPermissionUuid,
                    notificationPermission.enabled,
                )
            ) {
                when (it) {
                    is ChangeNotificationStatusUseCase.Result.Success -> showSnack(R.string.profile_label_notification_changed_success)
                    is ChangeNotificationStatusUseCase.Result.ConnectionFailed -> {
                        // Refetching resets the permission list to the server state after a failed
                        // change.
                        notificationConfig.autoFetch()
                        showSnack(R.string.global_error_connectionError)
                    }
                    is ChangeNotificationStatusUseCase.Result.Error -> {
                        notificationConfig.autoFetch()
                        // An exception without a message shows no snack.
                        it.exception.message?.let { it1 -> showSnack(it1) }
                    }
                }
            }
        }
    }
}
