package com.mitanix.component_forum.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonClass

/**
 * The body of a post created or edited; the server answers in the same form.
 */
@Keep
@JsonClass(generateAdapter = true)
data class EditForumPostRequestJson(
    val forum_post: PostJson
)
