/*
 * One page of comments with its paging data. Both keys are required, so a missing one fails
 * parsing.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetForumCommentListResponseJson(
    val paging: PagingJson,
    val comments: List<ForumCommentJson>
)
