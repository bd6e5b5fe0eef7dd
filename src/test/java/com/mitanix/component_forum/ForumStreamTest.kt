/*
 * Tests the combined forum stream against the stub forum server. In the first test a post, its
 * comment and a news item are created, and the post and the news item are then found in the
 * FORUM_ALL list. That test also reads the comment back and maps it. The second test fetches with
 * nobody signed in and expects an empty list instead of a missing one. setUp registers the six
 * forum APIs for both tests, and only the first test signs a user in.
 */
package com.mitanix.component_forum

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.request.EditForumPostRequestJson
import com.mitanix.component_forum.data.mapper.ForumCommentMapper
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ForumServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class ForumStreamTest {

    @Before
    fun setUp() {
        // Pins the building timezone to UTC, so the relative time in the subtitle does not depend
        // on the host zone.
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(ForumAllApi::class.java) }
            single { BaseAppTestModule.retrofit.create(PostApi::class.java) }
            single { BaseAppTestModule.retrofit.create(MarketApi::class.java) }
            single { BaseAppTestModule.retrofit.create(NewsApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SpecialOfferApi::class.java) }
            single { BaseAppTestModule.retrofit.create(ForumCommentApi::class.java) }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPostCreatedIsListedAndItsCommentReadBack() {
        val user = UserServer.addUser("writer@acme.example", "Wanda", "Writer", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // The news item is put straight into the stub server with its own author name, which the
        // listing has to show.
        val news = ForumServer.addNews("Lobby closed", "The lobby is closed on Sunday.", "Facility team")
        val created = GlobalContext.get().get<PostApi>()
            .create(EditForumPostRequestJson(PostJson(0, name = "Lost keys", content = "Found at the desk"))).execute()
        val postId = created.body()!!.forum_post.id
        val commentApi = GlobalContext.get().get<ForumCommentApi>()
        assertTrue(commentApi.createForumComment("posts", postId, ForumCommentJson(content = "Mine!")).execute().isSuccessful)

        val all = ForumListRepository(ForumListType.FORUM_ALL)
        all.autoFetch()
        // Waits for this post to appear, not merely for any list to be set.
        settle { all.list.value?.any { it.itemId == postId } == true }
        val post = all.list.value!!.first { it.itemId == postId }
        assertEquals(ForumItemType.POST, post.itemType)
        assertEquals("Lost keys", post.forumItem?.title)
        // The subtitle joins the relative time, the author's full name and the comment count, in
        // that order.
        assertEquals("just now | Wanda Writer | 1 comments", post.getSubtitle(RuntimeEnvironment.getApplication()))
        val listedNews = all.list.value!!.first { it.itemId == news.id }
        assertEquals("Facility team", listedNews.forumItem?.author?.name)

        val comments = commentApi.getForumCommentList(ForumItemType.POST.apiCode, postId).execute().body()!!.comments
            .map(ForumCommentMapper::fromJson)
        assertEquals(listOf("Mine!"), comments.map { it.content })
        // isMy is expected to be true because the signed-in user wrote the comment.
        assertEquals(true, comments.single().isMy)
        assertEquals("Wanda", comments.single().author?.name)
    }

    @Test
    fun aRefusedCallListsNothing() {
        // Nobody is signed in: the server refuses the stream, the list is empty rather than missing.
        val posts = ForumListRepository(ForumListType.POST)
        posts.autoFetch()
        settle { posts.list.value != null }
        // The expected value is an empty list, not null.
        assertEquals(emptyList<Any>(), posts.list.value)
    }
}
