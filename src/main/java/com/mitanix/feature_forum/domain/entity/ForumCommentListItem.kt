package com.mitanix.feature_forum.domain.entity

import com.mitanix.component_forum.domain.entity.ForumComment
import org.joda.time.DateTime

/**
 * One row of the comment list: a comment (isLocalComment while the server has not confirmed it)
 * or a date separator.
 */
data class ForumCommentListItem(
    val comment: ForumComment? = null,
    val dateTime: DateTime? = null,
    val isLocalComment: Boolean = false
)
