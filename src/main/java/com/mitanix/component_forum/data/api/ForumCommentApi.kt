/*
 * Retrofit calls for comments on any forum item, addressed by kind and id: list a page, post a
 * comment and mark them read. For kind k and id 7, each path starts with k/7/comments.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.data.json.response.CreateForumCommentResponseJson
import com.mitanix.component_forum.data.json.response.GetForumCommentListResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** forumType is the item kind's ForumItemType.apiCode. */
interface ForumCommentApi {

    /**
     * A null offset is left out of the query.
     */
    @GET("{forumType}/{forumItemId}/comments")
    fun getForumCommentList(
        @Path("forumType") forumType: String,
        @Path("forumItemId") forumItemId: Long,
        @Query("offset") offset: Int? = null
    ): Call<GetForumCommentListResponseJson>

    /**
     * The comment goes as the JSON body, and the response uses its own type.
     */
    @POST("{forumType}/{forumItemId}/comments")
    fun createForumComment(
        @Path("forumType") forumType: String,
        @Path("forumItemId") forumItemId: Long,
        @Body body: ForumCommentJson
    ): Call<CreateForumCommentResponseJson>

    /**
     * Typed Void, so no body is read.
     */
    @POST("{forumType}/{forumItemId}/comments/read")
    fun markForumCommentsAsRead(
        @Path("forumType") forumType: String,
        @Path("forumItemId") forumItemId: Long
    ): Call<Void>
}
