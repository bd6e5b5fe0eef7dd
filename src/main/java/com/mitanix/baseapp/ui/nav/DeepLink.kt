/*
 * Holds deep link destination names and builds link URLs from them with the building config's app
 * link scheme. It also reads the extras of the intent that the Navigation component stores in a
 * destination's arguments after handling a deep link.
 */
package com.mitanix.baseapp.ui.nav

import android.content.Intent
import android.os.Bundle
import com.mitanix.base.domain.BuildingConfig

object DeepLink {

    const val dashboard = "dashboard"
    const val myProfile = "myProfile"
    const val eventDetail = "eventDetail"
    const val forumDetail = "forumDetail"
    const val createForumItem = "createForumItem"
    const val inviteGuest = "inviteGuest"
    const val canteenDetail = "canteenDetail"
    const val licensePlateDetail = "licensePlateDetail"
    const val createReport = "createReport"

    val String.swpUrlPattern: String
        get() = BuildingConfig.appLink + "://" + this

    fun Bundle.getDeepLinkExtras(): Bundle? {
        val deepLink: Intent? = getParcelable("android-support-nav:controller:deepLinkIntent")

        return deepLink?.extras
    }
}
