/*
 * Creates forum posts through CreateEditForumItemViewModel. The first test fills in a title,
 * description and photo, creates a POST, and follows it to ForumServer, the photo upload, and the
 * POST list repository. The second leaves the title empty and expects a title error with nothing
 * sent. ForumTestModule.start signs in the user whose uuid identifies the posts on the server. The
 * photo path needs WorkManager initialised and bound in Koin before the view model uploads.
 */
package com.mitanix.feature_forum

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import java.io.File
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.server.PhotoServer
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ForumServer

@RunWith(RobolectricTestRunner::class)
class CreateForumItemTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPostWrittenWithAPhotoOnTheScreenReachesTheServerAndTheList() {
        val user = ForumTestModule.start()
        val context = RuntimeEnvironment.getApplication()
        // Once per process, as the app does at its start (another test may have done it).
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // Binds the process's WorkManager so the view model can resolve it for the upload.
        loadKoinModules(module { single { WorkManager.getInstance(context) } })
        // A small file in the cache directory, so the URI below points at existing content.
        val photo = File(context.cacheDir, "yoga.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 7)) }
        val viewModel = CreateEditForumItemViewModel(null)
        // Text-change style arguments: start 0, before 0, count 15, the length of "Yoga on
        // Fridays". The description likewise uses count 10.
        viewModel.onInputTitleTextChanged("Yoga on Fridays", 0, 0, 15)
        viewModel.onInputDescriptionTextChanged("Who joins?", 0, 0, 10)
        viewModel.onPhotoAdded(Uri.fromFile(photo).toString())
        settle { viewModel.inputDescription.value != null }

        viewModel.onClickCreate(ForumItemType.POST)
        // Creating ends with a navigation, recorded by ForumTestModule.
        settle { ForumTestModule.navigations.isNotEmpty() }

        assertEquals(listOf("list"), ForumTestModule.navigations)
        // single fails unless this user has exactly one item on the server.
        val post = ForumServer.items.single { it.authorUuid == user.uuid }
        assertEquals("posts" to "Yoga on Fridays", post.kind to post.name)
        assertEquals("Who joins?", post.text)
        // The upload runs on WorkManager's threads; give it up to 30 s on a busy machine.
        repeat(6) { settle { PhotoServer.photos.any { it.target == "posts" && it.entityId == post.id } } }
        val posts = GlobalContext.get().get<ForumListRepository>(named(ForumListType.POST.name))
        // Waits for the repository's fetch state to settle before asking it to fetch again.
        settle { posts.fetching.value == false }
        posts.autoFetch()
        // Waits until the refetched list holds the post with at least one image attached.
        settle { posts.list.value?.any { it.itemId == post.id && !it.forumItem?.images.isNullOrEmpty() } == true }
        assertEquals(1, posts.list.value!!.single { it.itemId == post.id }.forumItem?.images?.size)
    }

    @Test
    fun aPostWithoutTitleIsRefused() {
        val user = ForumTestModule.start()
        val viewModel = CreateEditForumItemViewModel(null)
        viewModel.onInputDescriptionTextChanged("No title here", 0, 0, 13)
        settle { viewModel.inputDescription.value != null }

        viewModel.onClickCreate(ForumItemType.POST)
        settle { viewModel.errorTitle.value != null }

        // The error is given as a string resource id.
        assertEquals(R.string.forum_create_emptyTitle, viewModel.errorTitle.value)
        assertEquals(0, ForumServer.items.count { it.authorUuid == user.uuid })
    }
}
