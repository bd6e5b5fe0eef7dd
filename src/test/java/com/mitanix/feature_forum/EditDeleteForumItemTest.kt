/*
 * Edits one of the signed-in user's posts with EditForumItemUseCase, then deletes it with
 * DeleteForumItemUseCase. Each use case reports through a callback that stores its Result, and
 * settle waits for that before the assertions. The edit is checked on the server's own item object
 * and the deletion on ForumServer.items.
 */
package com.mitanix.feature_forum

import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ForumServer

@RunWith(RobolectricTestRunner::class)
class EditDeleteForumItemTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anOwnPostIsEditedThenDeleted() {
        val user = ForumTestModule.start()
        val post = ForumServer.addItem("posts", user, "Lost umbrella", "Black.")

        var edited: EditForumItemUseCase.Result? = null
        // The Input holds the post id, its type, the new title and text, and null as its last
        // field.
        EditForumItemUseCase().launch(EditForumItemUseCase.Input(post.id, ForumItemType.POST, "Found umbrella", "Black, at the desk.", null)) { edited = it }
        settle { edited != null }
        assertTrue(edited.toString(), edited is EditForumItemUseCase.Result.Success)
        // The server item object is read directly, so it must reflect the edit.
        assertEquals("Found umbrella" to "Black, at the desk.", post.name to post.text)

        var deleted: DeleteForumItemUseCase.Result? = null
        DeleteForumItemUseCase().launch(DeleteForumItemUseCase.Input(ForumItemType.POST, post.id)) { deleted = it }
        settle { deleted != null }
        assertTrue(deleted is DeleteForumItemUseCase.Result.Success)
        assertTrue(ForumServer.items.none { it.id == post.id })
    }
}
