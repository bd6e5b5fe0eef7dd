/*
 * Turns parsed dashboard JSON into the domain Dashboard, passing the weather to WeatherMapper and
 * each widget to WidgetMapper.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.WeatherMapper
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.mitanix.feature_dashboard.domain.entity.Dashboard

internal object DashboardMapper : BaseMapper<Dashboard, DashboardJson> {

    override fun fromJson(json: DashboardJson) = with(json) {
        // mapNotNull drops every widget that WidgetMapper returns as null, such as one with an
        // unrecognised name, so the list may shrink.
        Dashboard(
            salutation = salutation,
            weather = WeatherMapper.fromJson(weather),
            widgets = widgets.mapNotNull { widgetJson -> WidgetMapper.fromJson(widgetJson) }
        )
    }

    override fun toJson(entity: Dashboard): DashboardJson =
        throw NotImplementedError()
}
