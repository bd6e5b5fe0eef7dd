package com.mitanix.component_forum.domain.entity

/**
 * apiCode is the item kind's collection in the API's paths (comments, photos).
 */
enum class ForumItemType(val apiCode: String) {
    MARKET("market"),
    NEWS("news"),
    POST("posts"),
    SPECIAL_OFFER("offers")
}
