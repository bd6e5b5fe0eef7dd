/*
 * Converts one metrics list JSON entry into MetricsListItem, resolving its status and type strings
 * into enums with toEnum. MetricsListDashboardRepository applies it to each fetched entry, and no
 * reverse mapping exists.
 */
package com.mitanix.component_metrics.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import com.mitanix.component_metrics.domain.entity.MetricsStatus
import com.mitanix.component_metrics.domain.entity.MetricsType

internal object MetricsListMapper :
    BaseMapper<MetricsListItem, MetricsListItemJson> {
    /**
     * The type lookup passes MetricsType.EMPTY as its fallback for a type string that matches no
     * constant. The status lookup passes no fallback.
     */
    override fun fromJson(json: MetricsListItemJson) =
        MetricsListItem(
            id = json.id,
            name = json.name,
            value = json.value,
            status = MetricsStatus::class.toEnum(json.status),
            description = json.description,
            type = MetricsType::class.toEnum(json.type, MetricsType.EMPTY),
        )

    override fun toJson(entity: MetricsListItem): MetricsListItemJson {
        throw NotImplementedError()
    }
}
