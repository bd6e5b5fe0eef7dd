/*
 * Forum comment data read through a Moshi-generated adapter; only id is reassignable, and date,
 * author and authorIsDeleted have defaults.
 */
package com.mitanix.component_forum.domain.entity

import com.mitanix.baseapp.domain.entity.User
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class ForumComment (
    var id: Long,
    val content: String,
    val date: DateTime? = null,
    val author: User? = null,
    val authorIsDeleted: Boolean = false,
    val isMy: Boolean?,
)
