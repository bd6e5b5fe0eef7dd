/*
 * Mutable record of one notification setting: an enabled flag with nullable uuid and name.
 */
package com.mitanix.feature_profile.domain.entity

data class NotificationPermission(
    var uuid: String?,
    var enabled: Boolean,
    var name: String?,
)
