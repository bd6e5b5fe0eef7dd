/*
 * Maps one widget JSON to a domain Widget, or to null when its name matches no WidgetTypeJson
 * value, which lets DashboardMapper skip it.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.feature_dashboard.data.json.entity.WidgetJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import java.util.Locale

internal object WidgetMapper : BaseMapper<Widget?, WidgetJson> {

    /**
     * Three types always get VERTICAL_FULL whatever the JSON says, so a METRICS widget sent with
     * any layout still ends up VERTICAL_FULL; otherwise a missing or unrecognised layout yields
     * null.
     */
    private fun WidgetJson.resolveLayout(widgetType: WidgetTypeJson) = when {
        listOf(
            WidgetTypeJson.METRICS,
            WidgetTypeJson.ABOUT_CONTACTS,
            WidgetTypeJson.ABOUT_DOCUMENTS
        ).contains(widgetType) -> WidgetLayoutJson.VERTICAL_FULL // Set fixed layout for specific widgets
        WidgetLayoutJson::class.toEnum(layout) != null -> WidgetLayoutJson.valueOf(layout!!.uppercase(
            Locale.ROOT))
        else -> null // Missing or unknown layout
    }

    /**
     * FORUM becomes COMMUNITY unless isSlGreenAppFamily is set, but the layout is still resolved
     * from the parsed type, not the remapped one.
     */
    override fun fromJson(json: WidgetJson) =
        WidgetTypeJson::class.toEnum(json.name)?.let { type ->
            val resultType =
                if (type == WidgetTypeJson.FORUM && !BuildingConfig.isSlGreenAppFamily) WidgetTypeJson.COMMUNITY
                else type
            Widget(
                name = resultType,
                layout = json.resolveLayout(type)
            )
        }

    override fun toJson(entity: Widget?): WidgetJson = throw NotImplementedError()
}
