/*
 * Converts a place JSON record into a Place domain object. Address, GPS, category and image
 * conversion are handed to their own mappers. Missing categories and open state get default
 * values.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.GpsMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.PlaceJson
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceIconType

object PlaceMapper : BaseMapper<Place, PlaceJson> {
    /**
     * Null categories become an empty list and a null is_open becomes false. A null address or
     * null image list stays null.
     */
    override fun fromJson(json: PlaceJson) = Place(
        id = json.id,
        name = json.name,
        content = json.content,
        annotation = json.annotation,
        phone = json.phone,
        email = json.email,
        url = json.url,
        address = json.address?.let(AddressMapper::fromJson),
        gps = GpsMapper.fromJson(json.gps),
        categories = json.places_categories?.map(PlaceCategoryMapper::fromJson) ?: listOf(),
        isOpen = json.is_open ?: false,
        icon = try {
            // valueOf matches constant names exactly, so the icon text is upper-cased first and a
            // known name in any letter case resolves.
            PlaceIconType.valueOf(json.icon.uppercase())
        } catch (_: Exception) {
            // An icon name with no matching constant throws, and this catch maps it to OTHER so
            // the rest of the place is still built.
            PlaceIconType.OTHER
        },
        distance = json.distance,
        enabled = json.enabled,
        facebook = json.facebook,
        retailer = json.retailer,
        images = json.images?.map(ImageMapper::fromJson),
    )

    override fun toJson(entity: Place): PlaceJson = TODO()

}
