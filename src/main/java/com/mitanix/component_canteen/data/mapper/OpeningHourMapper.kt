/*
 * Maps an OpeningHourJson field by field to the domain OpeningHour, renaming from_iso, to_iso and
 * is_today to camelCase and passing every value through unchanged, nulls included. CanteenMapper
 * calls it for each opening-hour entry, and converting back with toJson throws
 * NotImplementedError.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_canteen.data.json.entity.OpeningHourJson
import com.mitanix.component_canteen.domain.entity.OpeningHour

object OpeningHourMapper : BaseMapper<OpeningHour, OpeningHourJson> {
    override fun fromJson(json: OpeningHourJson): OpeningHour {
        return OpeningHour(
            id = json.id,
            day = json.day,
            from = json.from,
            to = json.to,
            fromIso = json.from_iso,
            toIso = json.to_iso,
            opened = json.opened,
            isToday = json.is_today
        )
    }

    override fun toJson(entity: OpeningHour): OpeningHourJson {
        throw NotImplementedError()
    }
}
