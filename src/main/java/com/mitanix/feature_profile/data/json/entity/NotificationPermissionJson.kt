package com.mitanix.feature_profile.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * One kind of notification the user may switch on or off.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NotificationPermissionJson(
    val uuid: String? = null,
    val name: String? = null,
    val enabled: Boolean? = null
)
