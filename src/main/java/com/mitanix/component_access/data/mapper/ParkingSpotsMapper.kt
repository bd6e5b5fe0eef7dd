/*
 * Maps spot count JSON (free, occupied, reserved, pool free and total) into the domain
 * ParkingSpots.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.mitanix.component_access.domain.entity.ParkingSpots

object ParkingSpotsMapper: BaseMapper<ParkingSpots, ParkingSpotsJson> {
	override fun fromJson(json: ParkingSpotsJson): ParkingSpots {
		// Values pass through by position, with no check that the parts add up to total.
		return ParkingSpots(
			json.free,
			json.occupied,
			json.reserved,
			json.pool_free,
			json.total
		)
	}

	override fun toJson(entity: ParkingSpots): ParkingSpotsJson {
		TODO()
	}
}
