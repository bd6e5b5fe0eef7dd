/*
 * Declares factories that each turn a target screen and the identifiers it needs into a
 * PendingIntent that opens that screen later.
 */
package com.mitanix.swp.ui.nav

import android.app.PendingIntent
import android.content.Context
import com.mitanix.component_forum.domain.entity.ForumItemType

interface DeepLinkNavigator {

    fun eventDetailDeepLink(context: Context, eventId: Long): PendingIntent

    fun licensePlateDeepLink(context: Context, licensePlateId: String): PendingIntent

    fun canteenDetailDeepLink(context: Context, canteenId: Long): PendingIntent

    /**
     * cancelReservationId is nullable, so implementations must also build a link when no
     * reservation id is given.
     */
    fun myReservationsDeepLink(context: Context, cancelReservationId: Long?): PendingIntent

    /**
     * Both the item type and its backend id are passed to locate the forum item.
     */
    fun forumDetailDeepLink(context: Context, forumItemType: ForumItemType, forumItemBackendId: Long): PendingIntent

    fun hostComingDeepLink(context: Context): PendingIntent

    fun accessCardDeepLink(context: Context): PendingIntent

    fun dashboardDeepLink(context: Context): PendingIntent
}
