/*
 * Supplies the detail of the metric whose id is itemId. Until a fetch succeeds, the item shown is
 * built from the matching entry in the list that MetricsListDashboardRepository already holds.
 * fetch asks MetricsApi for that id and maps the response with MetricsDetailMapper. The base class
 * decides when fetch runs and where the result is kept.
 */
package com.mitanix.component_metrics.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.mitanix.component_metrics.data.mapper.MetricsDetailMapper
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem
import org.koin.core.component.inject

internal class MetricsDetailRepository(
    private val itemId: Long,
) : BaseFetchMemoryRepository<MetricsDetailItem, MetricsDetailItemJson>(MetricsDetailMapper) {
    private val api by inject<MetricsApi>()

    private val listRepository by inject<MetricsListDashboardRepository>()

    // Placeholder built from the already loaded list item until the detail is fetched
    override val defaultEntity: MetricsDetailItem? by lazy {
        // Because the value is lazy, the list is read only on first access. If the list has not
        // loaded by then, or has no entry with itemId, the placeholder is null.
        listRepository.list.value?.firstOrNull { it.id == itemId }?.let {
            MetricsDetailItem(it.id, it.name, null, null, null, null, null, null, null)
        }
    }

    /**
     * item changes only inside the callback, so if the callback never runs, fetch returns null.
     */
    override fun fetch(): MetricsDetailItem? {
        var item: MetricsDetailItem? = null
        api.getMetricsDetail(itemId).fetch { response ->
            item = fromJson(response.metric)
        }

        return item
    }
}
