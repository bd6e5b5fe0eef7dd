/*
 * Builds the domain Location tree from parsed JSON by recursing into the children of each node.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.domain.entity.Location

object LocationMapper : BaseMapper<Location, LocationJson> {

    override fun fromJson(json: LocationJson): Location = json.run {
        Location(
            id = id ?: throw Exception(),
            name = name ?: throw Exception()
        ).let { location ->
            // Children are only attached when at least one is present
            val mappedChildren = children?.map { fromJson(json = it) }
            // Children are mapped by this same method before the check, so a missing id or name at
            // any depth fails the whole tree.
            if (mappedChildren != null && mappedChildren.isNotEmpty()) {
                location.copy(locations = mappedChildren)
            } else {
                location
            }
        }
    }

    override fun toJson(entity: Location): LocationJson {
        throw NotImplementedError()
    }
}
