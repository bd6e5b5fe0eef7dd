/*
 * Lists the forum list kinds, each of which may carry a display-name string resource, an analytics
 * context string and a screen name, all null by default.
 */
package com.mitanix.component_forum.domain.entity

import androidx.annotation.StringRes
import com.mitanix.component_forum.R

enum class ForumListType(
    @StringRes val typeNameResId: Int? = null,
    val analyticsContext: String? = null,
    val screenName: String? = null,
) {
    /**
     * DASHBOARD passes no arguments, so all three properties are null and code that reads them
     * must handle null.
     */
    DASHBOARD(),
    FORUM_ALL(typeNameResId = R.string.forum_label_all, analyticsContext = "forum",
        screenName = "Forum_All"),
    NEWS(typeNameResId = R.string.forum_tabbar_news, analyticsContext = "news",
        screenName = "Forum_News"),
    SPECIAL_OFFER(typeNameResId = R.string.forum_label_specialOffers,
        analyticsContext = "offer", screenName = "Forum_SpecialOffers"),
    POST(typeNameResId = R.string.forum_label_forum, analyticsContext = "post",
        screenName = "Forum_Forum"),
    MARKET(typeNameResId = R.string.forum_label_market, analyticsContext = "market",
        screenName = "Forum_Marketplace")
}
