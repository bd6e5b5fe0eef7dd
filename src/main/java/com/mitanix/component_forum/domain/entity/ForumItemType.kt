package com.mitanix.component_forum.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.component_forum.R

/**
 * apiCode is the item kind's collection in the API's paths (comments, photos).
 */
enum class ForumItemType(
    val apiCode: String,
    @StringRes val typeNameResId: Int,
    @DrawableRes val iconDrawableResId: Int = R.drawable.ic_placeholder_forum
) {
    MARKET("market", R.string.forum_label_market),
    NEWS("news", R.string.forum_tabbar_news),
    POST("posts", R.string.forum_label_forum),
    SPECIAL_OFFER("offers", R.string.forum_label_specialOffers)
}
