/*
 * Each shortcut ties a DeepLink constant to string resources for a short and a long label, plus an
 * icon. All three shortcuts use the same icon.
 */
package com.mitanix.baseapp.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.nav.DeepLink

/**
 * App shortcuts; typeName is the deep link each one opens.
 */
enum class DeepLinkType(
    val typeName: String,
    @StringRes val shortLabelResId: Int,
    @StringRes val longLabelResId: Int,
    @DrawableRes val iconResId: Int
) {
    /**
     * The short label is the feature's section name; the long label names the shortcut's own
     * action.
     */
    CREATE_FORUM_POST(DeepLink.createForumItem, R.string.forum_label_forum, R.string.shortcut_label_createForumPost, R.drawable.ic_shortcut),
    CREATE_FACILITY_REPORT(DeepLink.createReport, R.string.report_label_report, R.string.shortcut_label_createReport, R.drawable.ic_shortcut),
    INVITE_GUEST(DeepLink.inviteGuest, R.string.invitations_label_invitations, R.string.shortcut_label_inviteGuest, R.drawable.ic_shortcut)
}
