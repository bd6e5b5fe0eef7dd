/*
 * Converts forum comments between their JSON form and the domain ForumComment. Reading fills in
 * defaults for absent JSON values and derives a deleted-author flag from the author's status,
 * while writing sends back only the comment's identity and text.
 */
package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.domain.entity.ForumComment

internal object ForumCommentMapper : BaseMapper<ForumComment, ForumCommentJson> {

    /**
     * A null id becomes 0, and date and author stay null when absent; authorIsDeleted is true only
     * when the author's status converts to UserStatusJson.FORBIDDEN.
     */
    override fun fromJson(json: ForumCommentJson): ForumComment =
        ForumComment(
            id = json.id ?: 0,
            content = json.content,
            date = json.date?.let { getDateTimeFromApiDateTimeString(it) },
            author = json.author?.let { UserMapper.fromJson(it) },
            authorIsDeleted = json.author?.status.toEnum(UserStatusJson.UNKNOWN_USER) == UserStatusJson.FORBIDDEN,
            isMy = json.is_my
        )

    /**
     * Only id and content are copied back into JSON; every other comment field is left out of the
     * outgoing object.
     */
    override fun toJson(entity: ForumComment): ForumCommentJson {
        return ForumCommentJson(
            id = entity.id,
            content = entity.content
        )
    }

}
