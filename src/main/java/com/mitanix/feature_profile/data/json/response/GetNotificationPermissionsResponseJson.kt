/*
 * Response of getNotificationPermissions; because the field defaults to null, a missing list
 * decodes as null.
 */
package com.mitanix.feature_profile.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetNotificationPermissionsResponseJson(
    val notifications: List<NotificationPermissionJson>? = null
)
