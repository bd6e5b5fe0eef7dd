/*
 * Converts API event JSON into the domain Event, handing nested GPS and image objects to the
 * shared GpsMapper and ImageMapper. The domain model is built field by field from the snake_case
 * JSON names.
 */
package com.mitanix.component_event.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.mapper.GpsMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.baseapp.domain.entity.Gps
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventSourceType

object EventMapper : BaseMapper<Event, EventJson> {

    /**
     * Always returns a new list, so a null JSON image list becomes an empty list rather than null.
     */
    private fun mapImages(jsonImageList: List<ImageJson>?): List<Image> {
        return mutableListOf<Image>().apply {
            jsonImageList?.forEach {
                add(ImageMapper.fromJson(it))
            }
        }
    }

    /**
     * A null gps stays null instead of being mapped. INTERNAL is given to toEnum as the default
     * for the source field.
     */
    override fun fromJson(json: EventJson) =
        Event(
            id = json.id,
            name = json.name,
            description = json.description,
            dateFrom = json.date_from,
            dateTo = json.date_to,
            dateHumanized = json.date_humanized,
            phone = json.phone,
            email = json.email,
            url = json.url,
            placeName = json.place_name,
            gps = json.gps?.run(GpsMapper::fromJson),
            images = mapImages(json.images),
            source = json.source.toEnum(EventSourceType.INTERNAL),
        )

    override fun toJson(entity: Event): EventJson = TODO()
}
