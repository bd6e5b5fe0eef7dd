/*
 * Converts a detail JSON entity into the domain MetricsDetailItem for MetricsDetailRepository, and
 * each gallery image goes through ImageMapper. Only this one direction is supported.
 */
package com.mitanix.component_metrics.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem

internal object MetricsDetailMapper :
    BaseMapper<MetricsDetailItem, MetricsDetailItemJson> {
    /**
     * The arguments are positional, so their order must match MetricsDetailItem's constructor. A
     * null gallery stays null and does not become an empty list.
     */
    override fun fromJson(json: MetricsDetailItemJson) =
        MetricsDetailItem(
            json.id,
            json.name,
            json.overline,
            json.underline,
            json.text,
            json.gallery?.map { ImageMapper.fromJson(it) },
            json.url,
            json.app_store,
            json.google_play,
        )

    /**
     * Calling this throws NotImplementedError, so nothing can map a domain item back to JSON.
     */
    override fun toJson(entity: MetricsDetailItem): MetricsDetailItemJson {
        throw NotImplementedError()
    }
}
