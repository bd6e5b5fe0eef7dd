/*
 * Loads the signed-in user's notification permissions from the profile API and maps each JSON item
 * to a NotificationPermission. It then drops any entry without a name; the base list repository is
 * given the same mapper.
 */
package com.mitanix.feature_profile.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.mitanix.feature_profile.data.mapper.NotificationPermissionMapper
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import org.koin.core.component.inject

class NotificationConfigRepository :
    BaseFetchMemoryListRepository<NotificationPermission, NotificationPermissionJson>(
        NotificationPermissionMapper
    ) {

    private val profileApi: ProfileApi by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * With no signed-in user UUID the request is skipped and null is returned. A response whose
     * notifications list is null yields an empty list.
     */
    override fun fetch(): List<NotificationPermission>? {
        var result: List<NotificationPermission>? = null
        signedInUserRepository.signedUserUuid?.let { userUuid ->
            profileApi.getNotificationPermissions(userUuid)
                .fetch { json ->
                    result = json.notifications?.mapNotNull { fromJson(it) } ?: listOf()
                }
        }
        // Nameless entries are removed after mapping; for example, three items with one null name
        // yield two.
        return result?.filter { it.name != null }
    }

}
