/*
 * Keeps the signed-in user, fetched from the auth API, mapped with UserMapper and persisted under
 * the preference key SignedInUser.
 */
package com.mitanix.baseapp.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseFetchPersistentRepository
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.domain.entity.User
import org.koin.core.component.inject

/**
 * Provides information about signed-in user
 */
class SignedInUserRepository : BaseFetchPersistentRepository<User, UserJson>(
    UserMapper,
    User::class.java
) {
    private val baseAuthApi: BaseAuthApi by inject()

    /**
     * The user is assigned inside the fetch callback, so null is returned if that callback is not
     * run.
     */
    override fun fetch(): User? {
        var signedInUser: User? = null
        baseAuthApi.getSignedInUser().fetch {
            signedInUser = UserMapper.fromJson(it.user)
        }
        return signedInUser
    }

    override val preferenceKey: String
        get() = "SignedInUser"

    /** refresh interval of 10 seconds */
    override val refresh: Long = 10.SEC

    /**
     * Null while no user entity is held.
     */
    val signedUserUuid: String?
        get() {
            return entity.value?.uuid
        }
}
