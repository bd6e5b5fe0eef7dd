/*
 * Reply to a created comment. Parsing fails unless the comment object is present.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateForumCommentResponseJson(
    val comment: ForumCommentJson
)
