/*
 * Uploads a forum item's images through WorkManager as a chain of requests that run one after
 * another, one request per image that has a URI. A shared LiveData maps item ids to the images
 * passed in, and the two lookup methods read it. A UI coroutine waits for each request to succeed
 * in order, then prunes finished work.
 */
package com.mitanix.component_forum.data.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.worker.PhotoUploadWorker
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_forum.domain.entity.ForumItemType
import kotlinx.coroutines.flow.first

object UploadForumItemImagesUtil {

    /**
     * Keyed by forum item id; each value is the full image list given to upload, including images
     * with no URI.
     */
    val uploadInProgress = MutableLiveData<Map<Long, List<Image>>>()

    init {
        // Posted rather than set, so the empty map arrives later on the main thread; until then
        // value can be null, hence the orEmpty and safe calls below.
        uploadInProgress.postValue(mapOf())
    }

    @SuppressLint("EnqueueWork")
    fun upload(
        workManager: WorkManager,
        forumItemId: Long,
        forumItemType: ForumItemType,
        images: List<Image>,
    ) {
        val requests = mutableListOf<OneTimeWorkRequest>()
        for (imageToUpload in images.mapNotNull(Image::uri)) {
            // Only MARKET and POST map to a target; any other type throws, but only when at least
            // one image has a URI.
            val target = when (forumItemType) {
                ForumItemType.MARKET -> {
                    PhotoUploadApi.Target.FORUM_MARKET
                }
                ForumItemType.POST -> {
                    PhotoUploadApi.Target.FORUM_POST
                }
                else -> {
                    throw Throwable("unsupported forum item type")
                }
            }
            requests.add(PhotoUploadWorker.createWorkRequest(imageToUpload, forumItemId, target))
        }
        // Chain all upload requests so they run one after another
        val beginWork = requests.fold(
            initial = null,
            operation = { chain: WorkContinuation?, request: OneTimeWorkRequest ->
                chain?.then(request) ?: workManager.beginWith(request)
            }
        )
        requests.lastOrNull()?.let {
            Handler(Looper.getMainLooper()).post {
                // Adding a map replaces any earlier entry for the same id.
                uploadInProgress.value = uploadInProgress.value.orEmpty() + mapOf(forumItemId to images)
            }
        }

        uiWork {
            for (requestId in requests.map(OneTimeWorkRequest::id)) {
                workManager.getWorkInfoByIdFlow(requestId)
                    .first { workInfo ->
                        workInfo.state == WorkInfo.State.SUCCEEDED
                    }
            }
            workManager.pruneWork()
        }

        // Null when no image had a URI, so nothing is enqueued.
        beginWork?.enqueue()
    }

    fun getUploadingImagesByItemId(itemId: Long?): List<Image>? {
        // getValue throws NoSuchElementException when the id has no entry.
        return itemId?.let { id -> uploadInProgress.value?.getValue(id) }
    }

    fun isInProgress(id: Long): Boolean {
        return uploadInProgress.value?.containsKey(id) == true
    }
}
