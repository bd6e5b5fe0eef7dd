/*
 * Drives a profile photo through PhotoUploadWorker with WorkManager. A file written to the cache
 * directory is enqueued as a work request for the signed-in user, and the test waits until the
 * work has finished. It then checks three things: the work succeeded, the stub photo server
 * received the same bytes for this user under the "users" target, and the refetched signed-in
 * user's image id is the received photo's id. Koin is started in the test and stopped after it.
 */
package com.mitanix.baseapp.data.worker

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.PhotoServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class PhotoUploadWorkerTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aProfilePhotoIsUploadedAndBecomesTheUsersImage() {
        BaseAppTestModule.start(context)
        val user = UserServer.addUser("max@acme.example", "Max", "Moe", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // These bytes are only content to compare at the end, because the server's copy must match
        // the file byte for byte.
        val photo = File(context.cacheDir, "profile.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 0, 13, 10, 42)) }
        // Once per process, as the app does at its start (another test may have done it).
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())

        // The file URI goes in as a string, together with the user id and the USER target. The
        // lookup below expects it to arrive at the server with target "users" and this user's id.
        val request = PhotoUploadWorker.createWorkRequest(Uri.fromFile(photo).toString(), user.id, PhotoUploadApi.Target.USER)
        WorkManager.getInstance(context).enqueue(request)
        // isFinished is true for succeeded, failed and cancelled work, so the wait ends on any
        // outcome and the next assertion tells them apart.
        settle { WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state?.isFinished == true }

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state)
        val received = PhotoServer.photos.single { it.target == "users" && it.entityId == user.id }
        assertArrayEquals(photo.readBytes(), received.bytes)
        val repository = GlobalContext.get().get<SignedInUserRepository>()
        // The user is fetched again after the upload, so the image id comes from the server's
        // updated record.
        repository.autoFetch()
        settle { repository.entity.value != null }
        assertEquals(received.id, repository.entity.value?.image?.id)
    }
}
