/*
 * Exposes the signed-in user, settings and app state as LiveData taken straight from their
 * repositories. It also handles sign-out and changing the profile photo. userPhoto is derived from
 * user, but a photo uploaded in this session in newUserPhoto takes priority over the user's stored
 * image. After a successful upload, the new image is recorded and the user repository is asked to
 * fetch again, which gives user a chance to emit and userPhoto to recompute.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_profile.domain.EditProfilePhotoUseCase
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class MyProfileViewModel : BaseFragmentViewModel() {

    val settings: LiveData<Settings>
    val user: LiveData<User>
    val newUserPhoto = MutableLiveData<Image>()
    val userPhoto: LiveData<Image?>
    val appState: MutableLiveData<AppState>
    val uploadingImageInProgress: LiveData<Boolean>

    private val signOutUseCase by inject<SignOutUseCase>()
    private val editProfilePhotoUseCase by inject<EditProfilePhotoUseCase>()
    private val editProfileUseCase by inject<EditProfileUseCase>()
    private val signedInUserRepository by inject<SignedInUserRepository>()
    private val appStateRepository by inject<AppStateRepository>()
    private val settingsRepository by inject<SettingsRepository>()
    private val profileNavigator by inject<ProfileNavigator>()

    init {
        settings = settingsRepository.entity
        user = signedInUserRepository.entity
        // The map reruns only when user emits; setting newUserPhoto alone does not update
        // userPhoto. For example, after an upload the next user emission yields the uploaded image
        // even if the server copy is older.
        userPhoto = Transformations.map(user) { newUserPhoto.value ?: it?.image }
        appState = appStateRepository.entity
        uploadingImageInProgress = editProfilePhotoUseCase.uploading

        // Only profile edits block the screen. Photo upload progress is exposed separately through
        // uploadingImageInProgress.
        setBlockingProgressLiveData(editProfileUseCase.inProgress)
    }

    fun onClickSignOut() {
        // Only Success is handled, by navigating to sign-in; any other result leaves the user on
        // this screen.
        signOutUseCase.launch(null) {
            when (it) {
                is SignOutUseCase.Result.Success -> profileNavigator.actionFromMyProfileToSignIn()
            }
        }
    }

    fun onChangeProfilePhoto(photoUri: String) {
        editProfilePhotoUseCase.launch(EditProfilePhotoUseCase.Input(photoUri))
        {
            when (it) {
                is EditProfilePhotoUseCase.Result.Success -> {
                    // The local image is posted before the refetch, so the next user emission maps
                    // to the newly chosen photo.
                    newUserPhoto.postValue(Image(uri = photoUri))
                    signedInUserRepository.autoFetch()
                }
            }
        }
    }

    fun onDeletePhotoClicked() {
        onHideBottomSheet()
    }
}
