/*
 * Moshi form of a forum comment. Content is the only required field, so a reply without it fails
 * to parse.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ForumCommentJson(
    val id: Long? = null,
    val content: String,
    val date: String? = null,
    val author: UserJson? = null,
    val is_my: Boolean? = null
)
