/*
 * Loads up to 50 public transports from the API, passing the signed-in user's UUID to the fetch
 * call, and maps each one with PublicTransportMapper. The result is sorted by departure time, and
 * an empty result is returned as null.
 */
package com.mitanix.component_transport.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_transport.data.api.PublicTransportApi
import com.mitanix.component_transport.data.json.entity.PublicTransportJson
import com.mitanix.component_transport.data.mapper.PublicTransportMapper
import com.mitanix.component_transport.domain.entity.PublicTransport
import org.koin.core.component.inject

class PublicTransportDashboardRepository : BaseFetchMemoryListRepository<PublicTransport, PublicTransportJson>(
    mapper = PublicTransportMapper
) {

    private val api: PublicTransportApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override val limit: Int = 50

    override fun fetch(): List<PublicTransport>? {
        var list: List<PublicTransport>? = null
        // api fetch, results sorted by departure time
        api.getPublicTransports(limit = limit).fetch(signedInUserRepository.signedUserUuid) { json ->
            list = json.transports.mapNotNull {
                fromJson(it)
            }.sortedBy { it.departureTime }
        }
        // An empty list is turned into null, so callers get null both when the callback never ran
        // and when it produced no items.
        return list.takeIf {
            it.isNullOrEmpty().not()
        }
    }
}
