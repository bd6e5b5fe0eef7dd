/*
 * Domain form shared by all forum item kinds. Every field is a nullable var, so each kind fills
 * only what it carries and the rest stays null.
 */
package com.mitanix.component_forum.domain.entity

import com.mitanix.baseapp.domain.entity.User

/**
 * The id starts at 0, not null. The subtitle prefers placeName, then the author's title, then
 * authorName; with none of these and no date, it is an empty string.
 */
data class ForumItem(
    var id: Long? = 0,
    var itemType: ForumItemType? = null,
    var itemId: Long? = null,
    var title: String? = null,
    var dateText: String? = null,
    var text: String? = null,
    var author: User? = null,
    var authorName: String? = null,
    var commentsTotal: Int? = null,
    var commentsNew: Int? = null,
    var isEnded: Boolean? = null,
    var placeName: String? = null,
    var phone: String? = null,
    var url: String? = null,
    var email: String? = null,
    var facebook: String? = null,
    var redeemedCode: String? = null,
    var isUsed: Boolean? = null,
    var images: List<ForumItemImage>? = null
) {
    /** The date and the author (a place for special offers), e.g. "2 hours ago | Jane Doe". */
    fun getSubtitleWithoutComments() =
        listOfNotNull(dateText, placeName ?: author?.formattedUserTitle ?: authorName).joinToString(" | ")
}
