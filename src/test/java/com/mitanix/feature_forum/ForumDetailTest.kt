package com.mitanix.feature_forum

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ForumServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class ForumDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCommentsShownAreMarkedReadAndAnAnswerReachesTheServer() {
        val reader = ForumTestModule.start()
        val author = UserServer.addUser("seller@acme.example", "Sam", "Seller", null)
        val post = ForumServer.addItem("posts", author, "Bike for sale", "Blue, three gears.")
        ForumServer.addComment(post, author, "Still available.")
        val viewModel = ForumDetailViewModel(bundleOf("forumItemType" to "POST", "forumItemId" to post.id))
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.commentsList.observe(owner) {}
        viewModel.onCreate(owner)
        viewModel.onResume(owner)

        settle { viewModel.forumItem.value != null && post.read[reader.uuid] == 1 }
        assertEquals(1, post.read[reader.uuid])

        viewModel.createComment("Which size?")
        settle { post.comments.size == 2 && viewModel.commentsList.value?.none { it.isLocalComment } == true }
        assertEquals("Which size?", post.comments.last().content)
        assertEquals(2, viewModel.forumItem.value?.commentsTotal)
    }
}
