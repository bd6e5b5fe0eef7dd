/*
 * Opens ForumDetailFragment for a post written by another user that has one comment. It checks
 * that the title, content and that comment are shown, and that the reader's read count for the
 * post becomes 1. It then types an answer and taps send, expecting a second comment on the server.
 * tearDown closes the launched activities before stopping Koin.
 */
package com.mitanix.feature_forum

import android.widget.TextView
import androidx.core.os.bundleOf
import com.mitanix.base.domain.AppFamily
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.feature_forum.ui.view.ForumDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ForumServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ForumDetailScreenTest {

    @After
    fun tearDown() {
        BaseAppTestModule.closeActivities()
        stopKoin()
    }

    @Test
    fun aPostOpensWithItsCommentsMarkedReadAndAnAnswerReachesTheServer() {
        val reader = ForumTestModule.start()
        // The SLG style resizes the header overlay on every app bar layout, which never settles here.
        BuildingConfig.appFamily = AppFamily.SWP
        // A different author from the signed-in reader, so the read mark recorded for the reader
        // is separate from the author's own post.
        val author = UserServer.addUser("lender@acme.example", "Lea", "Lender", null)
        val post = ForumServer.addItem("posts", author, "Ladder to lend", "Three metres.")
        ForumServer.addComment(post, author, "Ask at desk 4.")
        val activity = BaseAppTestModule.launch(ScreenTestActivity::class.java).get()
        // The fragment finds its post through the type name and id in its arguments.
        val fragment = ForumDetailFragment().apply { arguments = bundleOf("forumItemType" to "POST", "forumItemId" to post.id) }
        val recyclerView = { fragment.binding.recyclerViewComments }

        // The screen counts as ready only when comments are listed, the title is filled, and the
        // server has recorded one read by the reader.
        activity.open(fragment) {
            (recyclerView().adapter?.itemCount ?: 0) > 0 && fragment.binding.txtTitle.text.isNotEmpty() && post.read[reader.uuid] == 1
        }

        assertEquals("Ladder to lend", fragment.binding.txtTitle.text.toString())
        assertEquals("Three metres.", fragment.binding.txtContent.text.toString())
        // Measuring and laying out makes the RecyclerView create its comment rows so their text
        // can be read.
        recyclerView().measure(0, 0)
        recyclerView().layout(0, 0, 1080, 5000)
        val shown = (0 until recyclerView().childCount).mapNotNull {
            recyclerView().getChildAt(it).findViewById<TextView>(R.id.txtContent)?.text?.toString()
        }
        assertEquals(listOf("Ask at desk 4."), shown)
        assertEquals(1, post.read[reader.uuid])

        fragment.binding.inputMessage.setText("Which size?")
        fragment.binding.cardSendMessage.performClick()
        // The answer is added after the existing comment, so the server then holds two.
        BaseAppTestModule.settle { post.comments.size == 2 }
        assertEquals("Which size?", post.comments.last().content)
    }
}
