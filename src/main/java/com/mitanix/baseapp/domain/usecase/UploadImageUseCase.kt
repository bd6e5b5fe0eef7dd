/*
 * Turns an entity's local images into background upload jobs and tracks which ones are still
 * running. For each image with a uri, body takes a fresh key, records key to uri under the entity
 * and enqueues the work. It then watches the job's WorkInfo until the job finishes and drops the
 * key. update is the only writer of uploads and republishes the whole map after every change.
 */
package com.mitanix.baseapp.domain.usecase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BaseMultipleUseCase
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.entity.Image
import java.util.concurrent.atomic.AtomicLong

/**
 * Enqueues one upload per local image of an entity. [uploadInProgress] holds, per entity id, the
 * uris of its photos still uploading (keyed by upload), so screens can show them meanwhile.
 */
class UploadImageUseCase : BaseMultipleUseCase<UploadImageUseCase.Input, Unit>() {

    data class Input(
        val entityId: Long,
        val imageList: List<Image>,
        val target: PhotoUploadApi.Target,
        val workManager: WorkManager
    )

    val uploadInProgress = MutableLiveData<Map<Long, Map<Long, String>>>(mapOf())

    /**
     * One counter is shared by all calls, so keys stay unique even when the same uri is uploaded
     * twice.
     */
    private val uploadKeys = AtomicLong()

    private var uploads = mapOf<Long, Map<Long, String>>()

    /**
     * Images without a uri are skipped, and an empty list only calls back. The callback fires once
     * all jobs are enqueued, not when they finish.
     */
    override val body: (Input, ((Unit) -> Unit)?) -> Unit = { input, callback ->
        input.imageList.mapNotNull(Image::uri).forEach { uri ->
            val key = uploadKeys.incrementAndGet()
            val request = PhotoUploadWorker.createWorkRequest(uri, input.entityId, input.target)
            // The key is recorded before the job is enqueued, so the photo shows as in progress
            // for as long as the job exists.
            update(input.entityId) { it + (key to uri) }
            input.workManager.enqueue(request)
            // observeForever may only be called on the main thread, so the observer is added
            // inside uiWork.
            uiWork {
                val workInfoLiveData = input.workManager.getWorkInfoByIdLiveData(request.id)
                workInfoLiveData.observeForever(object : Observer<WorkInfo?> {
                    override fun onChanged(workInfo: WorkInfo?) {
                        // Finished covers succeeded, failed and cancelled, so a failed upload also
                        // leaves uploadInProgress.
                        if (workInfo?.state?.isFinished == true) {
                            // The observer removes itself; otherwise observeForever would keep it
                            // registered after the job ends.
                            workInfoLiveData.removeObserver(this)
                            update(input.entityId) { it - key }
                        }
                    }
                })
            }
        }
        callback?.invoke(Unit)
    }

    /**
     * Synchronized because body and the observers can call update from different threads.
     * postValue hands the map to the main thread, and quick successive posts may merge into the
     * last one.
     */
    @Synchronized
    private fun update(entityId: Long, change: (Map<Long, String>) -> Map<Long, String>) {
        val entityUploads = change(uploads[entityId].orEmpty())
        // An entity left with no uploads is removed. For example, {5:{1:a}} minus key 1 becomes {}
        // rather than {5:{}}.
        uploads = if (entityUploads.isEmpty()) uploads - entityId else uploads + (entityId to entityUploads)
        uploadInProgress.postValue(uploads)
    }
}
