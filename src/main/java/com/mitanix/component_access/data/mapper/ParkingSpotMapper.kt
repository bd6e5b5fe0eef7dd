/*
 * Converts parking spot data between JSON and the domain ParkingSpot in both directions, copying
 * all ten fields unchanged.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.ParkingSpotJson
import com.mitanix.component_access.domain.entity.ParkingSpot

object ParkingSpotMapper: BaseMapper<ParkingSpot, ParkingSpotJson> {
	/**
	 * ParkingReservationMapper also calls this for each reservation's nested spot.
	 */
	override fun fromJson(json: ParkingSpotJson): ParkingSpot {
		return ParkingSpot(
			json.uuid,
			json.company_uuid,
			json.location_uuid,
			json.number,
			json.occupied,
			json.is_public,
			json.status,
			json.label,
			json.type,
			json.license_plate
		)
	}

	override fun toJson(entity: ParkingSpot): ParkingSpotJson {
		// Field order mirrors fromJson, so each snake_case JSON property lines up with its
		// camelCase domain counterpart.
		return ParkingSpotJson(
			entity.uuid,
			entity.companyUuid,
			entity.locationUuid,
			entity.number,
			entity.occupied,
			entity.isPublic,
			entity.status,
			entity.label,
			entity.type,
			entity.licensePlate
		)
	}
}
