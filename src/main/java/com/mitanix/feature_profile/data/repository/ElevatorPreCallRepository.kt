/*
 * Holds the user's elevator pre-call setting as a Boolean that is loaded from the profile API and
 * handed to the in-memory base repository, with false as the default. The nested mapper converts
 * between the Boolean and the EnablePreCallElevators JSON shape in both directions.
 */
package com.mitanix.feature_profile.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.domain.entity.EnablePreCallElevators
import org.koin.core.component.inject

class ElevatorPreCallRepository : BaseFetchMemoryRepository<Boolean, EnablePreCallElevators>(
    mapper = EnablePreCallElevatorsMapper
) {

    private val profileApi: ProfileApi by inject()

    override val defaultEntity: Boolean = false

    /**
     * The result is set only if fetch invokes the callback before returning; otherwise null is
     * returned.
     */
    override fun fetch(): Boolean? {
        var result: Boolean? = null
        profileApi.isPreCallElevators()
            .fetch { json ->
                result = fromJson(json.data)
            }
        return result
    }

    object EnablePreCallElevatorsMapper : BaseMapper<Boolean, EnablePreCallElevators> {

        override fun fromJson(json: EnablePreCallElevators): Boolean {
            return json.precall_elevators
        }

        override fun toJson(entity: Boolean): EnablePreCallElevators {
            return EnablePreCallElevators(
                precall_elevators = entity,
            )
        }

    }

}
