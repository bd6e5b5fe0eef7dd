/*
 * Maps a place category JSON record into PlaceCategory, copying id, name and description and
 * resolving the icon string to a PlaceIconType constant.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.PlaceCategoryJson
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.component_about.domain.entity.PlaceIconType

internal object PlaceCategoryMapper : BaseMapper<PlaceCategory, PlaceCategoryJson> {

    override fun fromJson(json: PlaceCategoryJson): PlaceCategory {
        // The icon is uppercased and looked up by enum constant name, so a lowercase icon still
        // matches an uppercase constant. A null icon (through !!) or a name with no matching
        // constant throws inside the try and falls back to OTHER.
        return PlaceCategory(
            id = json.id,
            name = json.name,
            description = json.description,
            iconType = try { PlaceIconType.valueOf(json.icon!!.uppercase()) } catch (e: Exception) { PlaceIconType.OTHER }
        )
    }

    override fun toJson(entity: PlaceCategory): PlaceCategoryJson {
        throw NotImplementedError()
    }
}
