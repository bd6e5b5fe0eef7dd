/*
 * Uploads one photo in the background. createWorkRequest packs the uri string, the entity id and
 * the Target name into the input data. doWork reads them back, loads the whole file into memory
 * and posts it as the multipart part "photo" to the target's path. Missing input, an unreadable
 * uri or a refused upload fails the work. Only an IOException during the upload leads to a retry.
 */
package com.mitanix.baseapp.data.worker

import android.content.Context
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mitanix.baseapp.data.api.PhotoUploadApi
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uploads one photo (a file or content uri) to its entity. A missing connection retries later;
 * a photo that can't be read or that the API refuses fails the work.
 */
class PhotoUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    private val photoUploadApi: PhotoUploadApi by inject()

    override fun doWork(): Result {
        val uri = inputData.getString(KEY_URI)?.let(Uri::parse) ?: return Result.failure()
        // valueOf throws for a name that is not a Target constant; createWorkRequest always stores
        // target.name.
        val target = inputData.getString(KEY_TARGET)?.let(PhotoUploadApi.Target::valueOf) ?: return Result.failure()
        // A missing id reads as 0 and is still sent.
        val entityId = inputData.getLong(KEY_ENTITY_ID, 0)
        val bytes = try {
            // openInputStream may return null or throw an IOException, and both end in failure
            // rather than retry.
            applicationContext.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        } ?: return Result.failure()
        val part = MultipartBody.Part.createFormData(
            "photo", uri.lastPathSegment ?: "photo.jpg", bytes.toRequestBody("image/jpeg".toMediaType())
        )
        return try {
            if (photoUploadApi.uploadPhoto(target.path, entityId, part).execute().isSuccessful) Result.success()
            else Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {
        private const val KEY_URI = "uri"
        private const val KEY_ENTITY_ID = "entityId"
        private const val KEY_TARGET = "target"

        fun createWorkRequest(uri: String, entityId: Long, target: PhotoUploadApi.Target): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<PhotoUploadWorker>()
                .setInputData(workDataOf(KEY_URI to uri, KEY_ENTITY_ID to entityId, KEY_TARGET to target.name))
                .build()
    }
}
