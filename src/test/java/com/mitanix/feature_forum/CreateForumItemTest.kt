package com.mitanix.feature_forum

import com.mitanix.baseapp.BaseAppTestModule.settle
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
    fun aPostWrittenOnTheScreenReachesTheServer() {
        val user = ForumTestModule.start()
        val viewModel = CreateEditForumItemViewModel(null)
        viewModel.onInputTitleTextChanged("Yoga on Fridays", 0, 0, 15)
        viewModel.onInputDescriptionTextChanged("Who joins?", 0, 0, 10)
        settle { viewModel.inputDescription.value != null }

        viewModel.onClickCreate(ForumItemType.POST)
        settle { ForumTestModule.navigations.isNotEmpty() }

        assertEquals(listOf("list"), ForumTestModule.navigations)
        val post = ForumServer.items.single { it.authorUuid == user.uuid }
        assertEquals("posts" to "Yoga on Fridays", post.kind to post.name)
        assertEquals("Who joins?", post.text)
    }

    @Test
    fun aPostWithoutTitleIsRefused() {
        val user = ForumTestModule.start()
        val viewModel = CreateEditForumItemViewModel(null)
        viewModel.onInputDescriptionTextChanged("No title here", 0, 0, 13)
        settle { viewModel.inputDescription.value != null }

        viewModel.onClickCreate(ForumItemType.POST)
        settle { viewModel.errorTitle.value != null }

        assertEquals(R.string.forum_create_emptyTitle, viewModel.errorTitle.value)
        assertEquals(0, ForumServer.items.count { it.authorUuid == user.uuid })
    }
}
