/*
 * Backs the report-creation screen. It holds the chosen building and location, the description
 * text and the gallery images in LiveData, sends them to the create-report use case, and turns
 * each result into a field error, a snackbar or navigation. Dependencies are resolved through
 * Koin. Locations are requested when the view model is built, and the busy flags of the use case
 * and the location repository drive the blocking progress. Whether the form is shown depends on
 * the app's auth state and the user's report permission.
 */
package com.mitanix.feature_report.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel
import com.mitanix.feature_report.R
import com.mitanix.feature_report.data.repository.ReportLocationRepository
import com.mitanix.feature_report.domain.nav.ReportNavigator
import com.mitanix.feature_report.domain.usecase.CreateReportUseCase
import org.koin.core.component.inject

class CreateReportViewModel : BaseSwpFragmentViewModel(), BaseSmallGalleryViewModel {

    override val analyticsEventName = "ContentEvents"

    private val navigator by inject<ReportNavigator>()
    private val createReportUseCase by inject<CreateReportUseCase>()
    private val appStateRepository by inject<AppStateRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val locationRepository by inject<ReportLocationRepository>()

    val appState: MutableLiveData<AppState> = appStateRepository.entity
    val locations: MutableLiveData<List<Location>> = locationRepository.list
    val selectedBuildingId = MutableLiveData<Long?>()
    val selectedLocationId = MutableLiveData<Long?>()
    val errorDescription = MutableLiveData<Int?>()
    /**
     * Starts as null, and onClickSendRequest turns null into an empty string before sending.
     */
    val inputDescription = MutableLiveData<String?>(null)

    override val images = MutableLiveData<List<Image>>(mutableListOf())
    /**
     * True while the image list is empty, and updated whenever images receives a new value.
     */
    override val emptyImages: LiveData<Boolean> = map(images) { it.isEmpty() }
    override val galleryBottomSheetVisible: LiveEvent<Boolean> = bottomSheetVisible
    override var selectedGalleryImage: Image? = null

    /**
     * Read once from the current signed-in user when the view model is built, and false when there
     * is no user or no permissions.
     */
    private val appReportsFillEnable =
        signedInUserRepository.entity.value?.permissions?.appReportsFillEnable ?: false
    /**
     * For example, SIGNED_IN with the permission true gives true, while any other auth state gives
     * false whatever the permission.
     */
    val showDetail: LiveData<Boolean> = map(appState) {
        when (it.authState) {
            AuthState.SIGNED_IN, AuthState.VERIFIED -> appReportsFillEnable
            else -> false
        }
    }

    init {
        // Both busy flags are registered before loadAvailableLocations runs, so the first location
        // request happens after progress tracking is set up.
        setBlockingProgressLiveData(
            createReportUseCase.inProgress,
            locationRepository.fetching
        )

        loadAvailableLocations()
    }

    override fun onClickDeletePhoto(image: Image?) {
        sendAnalytics(action = "RemovePhotoTap", context = "report")
        super.onClickDeletePhoto(image)
    }

    fun onClickLogInNow() {
        sendAnalytics(action = "LoginTap")
        navigator.actionFromCreateReportToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(action = "VerifyTap")
        navigator.actionFromCreateReportToSignUp()
    }

    fun onClickSendRequest() {
        // Clears any earlier description error before a new attempt, so only the latest result's
        // error can be shown.
        errorDescription.value = null
        // Null building, location and image values are passed on unchanged, and only the
        // description falls back to an empty string.
        createReportUseCase.launch(
            CreateReportUseCase.Input(
                selectedBuildingId.value,
                selectedLocationId.value,
                inputDescription.value ?: "",
                images.value
            )
        ) {
            // Each result kind maps to exactly one outcome: a description error resource, a
            // snackbar message, or navigation to the success screen on Success.
            when (it) {
                is CreateReportUseCase.Result.EmptyDescription -> errorDescription.postValue(R.string.forum_create_emptyDescription)
                is CreateReportUseCase.Result.ErrorMessage -> showSnack(it.errorMessage)
                is CreateReportUseCase.Result.BuildingNotSelected -> showSnack(R.string.registration_pickbuilding_error_building)
                is CreateReportUseCase.Result.Success -> navigator.actionFromCreateReportToCreateReportSuccess()
                is CreateReportUseCase.Result.Failed -> showSnack(R.string.global_error_connectionError)
            }
        }
    }

    /**
     * Stores the whole current text with postValue and enables the action button on every change,
     * including a change that leaves the text empty.
     */
    fun onInputDescriptionTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        inputDescription.postValue(text.toString())
        actionButtonEnabled.postValue(true)
    }

    override fun onPhotoAdded(photoUri: String) {
        sendAnalytics(action = "AddPhotoTap", context = "report")
        super.onPhotoAdded(photoUri)
    }

    /**
     * Called once from init, and the screen may call it again to request locations anew.
     */
    fun loadAvailableLocations() {
        locationRepository.autoFetch()
    }

}
