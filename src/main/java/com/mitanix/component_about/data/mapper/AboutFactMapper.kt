/*
 * Maps a JSON fact record to the domain AboutFact, copying name, unit and value and translating
 * the icon string into an AboutFactIconType.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.AboutFactJson
import com.mitanix.component_about.domain.entity.AboutFact
import com.mitanix.component_about.domain.entity.AboutFactIconType

internal object AboutFactMapper : BaseMapper<AboutFact, AboutFactJson> {

    override fun fromJson(json: AboutFactJson): AboutFact {
        return AboutFact(
            name = json.name,
            unit = json.unit,
            value = json.value,
            iconType = when (json.icon) {
                // The icon string is compared with each constant's value property in turn. Any
                // icon that matches none of the four values falls back to ARROW_UP, so an
                // unrecognized icon from the server still yields a fact with an icon rather than
                // an error.
                AboutFactIconType.ARROW_UP.value -> AboutFactIconType.ARROW_UP
                AboutFactIconType.STAIRS.value -> AboutFactIconType.STAIRS
                AboutFactIconType.DOUBLE_ARROW.value -> AboutFactIconType.DOUBLE_ARROW
                AboutFactIconType.TENANT_FIGURE.value -> AboutFactIconType.TENANT_FIGURE
                else -> AboutFactIconType.ARROW_UP
            },
        )
    }

    override fun toJson(entity: AboutFact): AboutFactJson {
        throw NotImplementedError()
    }
}
