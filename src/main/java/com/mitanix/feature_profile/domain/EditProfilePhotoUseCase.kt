/*
 * Starts a background upload of a new profile photo for the signed-in user through WorkManager and
 * exposes whether that upload is still pending through the uploading LiveData. The body enqueues a
 * PhotoUploadWorker request. In a uiWork block it then attaches a forever-observer to that
 * request's WorkInfo, replacing the observer left by any earlier call. It reports Success right
 * away, without waiting for the upload to finish.
 */
package com.mitanix.feature_profile.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import org.koin.core.component.inject

class EditProfilePhotoUseCase : BaseSwpSingleUseCase<EditProfilePhotoUseCase.Input, EditProfilePhotoUseCase.Result>(){

    override val analyticsEventName: String? = null

    private val appStateRepository: AppStateRepository by inject()

    private val workManager: WorkManager by inject()

    /**
     * True while the latest upload is ENQUEUED or RUNNING, and false once it reaches any other
     * state.
     */
    val uploading = MutableLiveData<Boolean>()

    /**
     * Kept so that a later call can detach the previous request's observer before observing the
     * new one.
     */
    private var workInfoLiveData: LiveData<WorkInfo>? = null

    private var workInfoObserver: Observer<WorkInfo>? = null

    /**
     * Throws when no user is signed in, before anything is enqueued.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, complete ->

        val userId = appStateRepository.appState.signedInUserId ?: throw Exception("Signed in user ID is required")

        val workRequest = PhotoUploadWorker.createWorkRequest(input.photoUri, userId, PhotoUploadApi.Target.USER)

        workManager.enqueue(workRequest)

        uiWork {
            // Detaches the observer from an earlier upload, so only the newest request updates
            // uploading.
            workInfoObserver?.let { workInfoLiveData?.removeObserver(it) }
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            val observer = object : Observer<WorkInfo> {
                override fun onChanged(workInfo: WorkInfo) {
                    updateUploadingState(workInfo)
                    // observeForever is not tied to a lifecycle, so the observer removes itself
                    // once the work has finished to stop further callbacks.
                    if (workInfo.state.isFinished) liveData.removeObserver(this)
                }
            }
            workInfoLiveData = liveData
            workInfoObserver = observer
            liveData.observeForever(observer)
        }

        complete?.invoke(Result.Success())

    }

    private fun updateUploadingState(workInfo: WorkInfo) {
        uploading.value = workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING
    }

    data class Input(
        val photoUri: String,
    )

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
    }

}
