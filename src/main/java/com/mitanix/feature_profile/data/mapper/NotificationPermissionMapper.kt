/*
 * Converts a notification permission received as JSON into the domain NotificationPermission,
 * passing uuid and name through unchanged.
 */
package com.mitanix.feature_profile.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.mitanix.feature_profile.domain.entity.NotificationPermission

object NotificationPermissionMapper : BaseMapper<NotificationPermission, NotificationPermissionJson> {

    /**
     * A null enabled flag becomes false, so the domain object always carries a definite on/off
     * value.
     */
    override fun fromJson(json: NotificationPermissionJson): NotificationPermission {
        return NotificationPermission(
            json.uuid,
            json.enabled ?: false,
            json.name,
        )
    }

    override fun toJson(entity: NotificationPermission): NotificationPermissionJson {
        TODO()
    }

}
