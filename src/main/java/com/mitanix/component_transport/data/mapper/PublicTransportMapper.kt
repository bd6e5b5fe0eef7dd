/*
 * Turns a network PublicTransportJson into a PublicTransport domain object, field by field. The
 * departure time string is parsed only when present, the type string goes through toEnum, and both
 * color strings are parsed with Color.parseColor.
 */
package com.mitanix.component_transport.data.mapper

import android.graphics.Color
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.component_transport.data.json.entity.PublicTransportJson
import com.mitanix.component_transport.domain.entity.PublicTransport
import com.mitanix.component_transport.domain.entity.PublicTransportType

/**
 * Helper to map between network and Entities
 */
object PublicTransportMapper : BaseMapper<PublicTransport, PublicTransportJson> {

    override fun fromJson(json: PublicTransportJson): PublicTransport {
        return PublicTransport(
            id = json.id,
            departureStation = json.departure_station,
            departureTime = json.departure_time?.let { getDateTimeFromApiDateTimeString(it) },
            nextStation = json.next_station,
            destinationStation = json.destination_station,
            lineName = json.line_name,
            type = PublicTransportType::class.toEnum(json.type),
            backgroundColor = try {
                // Any exception while parsing the color, such as one from an unrecognised string,
                // leaves the color null instead of failing the whole mapping.
                Color.parseColor(json.background_color)
            } catch (e: Exception) {
                null
            },
            textColor = try {
                Color.parseColor(json.text_color)
            } catch (e: Exception) {
                null
            }
        )
    }

    override fun toJson(entity: PublicTransport): PublicTransportJson {
        TODO()
    }
}
