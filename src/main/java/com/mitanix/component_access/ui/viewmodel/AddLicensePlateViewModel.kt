/*
 * The view model backs a screen for adding a license plate or editing one passed in its arguments.
 * It shows the repository's plate list with default plates first and runs the add and edit use
 * cases. On success it hides the bottom sheet, refetches the list, calls the caller's callback and
 * shows a confirmation snack. On failure it shows an error snack. Both use cases' progress and the
 * repository's fetching flag feed the blocking progress indicator.
 */
package com.mitanix.component_access.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.usecase.AddLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import org.koin.core.component.inject

class AddLicensePlateViewModel(override val arguments: Bundle?) : BaseSwpListFragmentViewModel<ParkingRepository>() {

    override val actionNameRefreshSwiped: String? = null
    override val actionNameLoadMore: String? = null

    override val analyticsEventName: String = "ContentParking"
    override val analyticsContext: String? = null

    override val listRepository: ParkingRepository by inject()
    private val addLicensePlateUseCase: AddLicensePlateUseCase by inject()
    private val editLicensePlateUseCase: EditLicensePlateUseCase by inject()
    private val settingsRepository: SettingsRepository by inject()
    val settings: MutableLiveData<Settings> = settingsRepository.entity

    /**
     * Read once, on first access. It is null when there are no arguments or the stored value is
     * not a LicensePlate.
     */
    private val selectedLicensePlate: LicensePlate? by lazy {
        arguments?.getSerializable("licensePlate") as? LicensePlate
    }
    val selectedLicensePlateItem: LicensePlate?
        get() = selectedLicensePlate

    /**
     * Recomputed whenever the repository list changes, so the UI always sees default plates first.
     */
    val licensePlateList: LiveData<List<LicensePlate>?> = Transformations.map(listRepository.list) { sortDefaultFirst(it) }

    val licensePlateInputError: MutableLiveData<Int?> = MutableLiveData()

    /**
     * Starts true and is sent as the active flag in every edit request; the switch updates it
     * through onCheckedChangedPlateAsActive.
     */
    val enablePlateAsActive: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        // Registers all three progress sources, so the blocking indicator reflects adding, editing
        // and list fetching alike.
        setBlockingProgressLiveData(
            addLicensePlateUseCase.inProgress,
            editLicensePlateUseCase.inProgress,
            listRepository.fetching
        )
    }

    private fun handleApiError(apiError: ApiError) {
        // Code 90010 gets a dedicated message. Any other error shows the server's user_message,
        // and nothing at all when that is null.
        when (apiError.code) {
            // error code for a blocked license plate
            90010 ->
                showSnack(R.string.parking_profile_license_plate_blocked)

            else ->
                apiError.user_message?.let { showSnack(it) }
        }
    }

    fun onCheckedChangedPlateAsActive(checked: Boolean) {
        enablePlateAsActive.postValue(checked)
        actionButtonEnabled.postValue(true)
    }

    /**
     * switchDefaultActive is passed through unchanged and defaults to null.
     */
    fun onCreateLicensePlateClicked(licensePlate: String, switchDefaultActive: Boolean? = null, onLicensePlateCreatedCallback: () -> Unit) {
        addLicensePlateUseCase.launch(AddLicensePlateUseCase.Input(licensePlate, switchDefaultActive)) {
            when (it) {
                is AddLicensePlateUseCase.Result.Success -> {
                    onHideBottomSheet()
                    listRepository.autoFetch()
                    onLicensePlateCreatedCallback()
                    showSnack(R.string.parking_profile_license_plate_added)
                }

                is AddLicensePlateUseCase.Result.Error -> handleApiError(it.apiError)
                is AddLicensePlateUseCase.Result.ConnectionFailed ->
                    showSnack(R.string.global_error_connectionError)
            }
        }
    }

    fun onEditLicensePlateClicked(licensePlate: String, onLicensePlateEditedCallback: () -> Unit) {
        // This needs a plate from the arguments: without one, the !! throws a NullPointerException
        // before the use case runs. The active flag is true only when the LiveData holds exactly
        // true.
        editLicensePlateUseCase.launch(EditLicensePlateUseCase.Input(licensePlate,  selectedLicensePlateItem?.uuid!!, enablePlateAsActive.value == true)) {
            when (it) {
                is EditLicensePlateUseCase.Result.Success -> {
                    onHideBottomSheet()
                    listRepository.autoFetch()
                    onLicensePlateEditedCallback()
                    showSnack(R.string.parking_profile_license_plate_updated)
                }

                is EditLicensePlateUseCase.Result.Error -> handleApiError(it.apiError)

                is EditLicensePlateUseCase.Result.ConnectionFailed ->
                    showSnack(R.string.global_error_connectionError)
            }
        }
    }

    /**
     * Any keystroke clears the previous input error and re-enables the action button.
     */
    fun onLicensePlateInputTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        licensePlateInputError.postValue(null)
        actionButtonEnabled.postValue(true)
    }

    companion object {
        private fun sortDefaultFirst(it: List<LicensePlate>?): List<LicensePlate>? {
            // The key is false for default plates, and false sorts before true. The sort is
            // stable, so other order is kept: [A(false), B(true), C(false)] becomes [B, A, C]. A
            // null default also yields key false and ranks with the defaults.
            return it?.sortedWith(compareBy { item -> item.default == false })
        }
    }
}
