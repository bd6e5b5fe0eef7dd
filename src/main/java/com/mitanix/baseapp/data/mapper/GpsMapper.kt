/*
 * Copies latitude and longitude from the parsed GPS value into the domain Gps, with no conversion
 * or checks.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.domain.entity.Gps

object GpsMapper : BaseMapper<Gps, GpsJson> {

    override fun fromJson(json: GpsJson): Gps {
        return Gps(
            lat = json.lat,
            lng = json.lng
        )
    }

    override fun toJson(entity: Gps): GpsJson {
        throw NotImplementedError()
    }
}
