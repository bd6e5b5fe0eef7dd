/*
 * Loads the dashboard's metrics list for the signed-in user. fetch passes the user's uuid to the
 * API call and maps every entry through MetricsListMapper. The base class holds the result in
 * memory, and MetricsDetailRepository reads it to build its placeholders.
 */
package com.mitanix.component_metrics.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.mitanix.component_metrics.data.mapper.MetricsListMapper
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import org.koin.core.component.inject

internal class MetricsListDashboardRepository :
    BaseFetchMemoryListRepository<MetricsListItem, MetricsListItemJson>(MetricsListMapper) {
    private val api by inject<MetricsApi>()

    private val signedInUserRepository by inject<SignedInUserRepository>()

    override fun fetch(): List<MetricsListItem>? {
        var items: List<MetricsListItem>? = null
        // mapNotNull leaves out any entry for which fromJson gives null.
        api.getMetricsList().fetch(signedInUserRepository.signedUserUuid) { list ->
            items = list.metrics.mapNotNull { fromJson(it) }
        }

        // An empty list is returned as null, the same as when the callback never ran, so callers
        // cannot tell "no metrics" from "no response".
        return if (items.isNullOrEmpty()) null else items
    }
}
