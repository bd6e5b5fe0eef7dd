/*
 * Fetches the content blocks for one dashboard type and maps them into domain entities for the
 * in-memory list base class. The API call is tied to the signed-in user's UUID, and only blocks
 * whose dashboard field equals the type's apiType are kept.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.mitanix.feature_dashboard.data.mapper.ContentBlockMapper
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import org.koin.core.component.inject

class ContentBlockListRepository(private val dashboardType: DashboardType) :
    BaseFetchMemoryListRepository<ContentBlock, ContentBlockJson>(
        mapper = ContentBlockMapper
    ) {

    private val dashboardApi: DashboardApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): List<ContentBlock>? {
        var list: List<ContentBlock>? = null
        dashboardApi.getContentBlocksList(limit = limit)
            .fetch(signedInUserRepository.signedUserUuid) {
                // A missing content_blocks array yields an empty list rather than null, and blocks
                // that fromJson cannot map are dropped; null is returned only when the callback
                // never runs.
                list = it.content_blocks
                    ?.filter {
                        it.dashboard == dashboardType.apiType
                    }
                    ?.mapNotNull { fromJson(it) } ?: emptyList()
            }
        return list
    }
}
