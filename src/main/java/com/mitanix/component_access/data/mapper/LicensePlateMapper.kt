/*
 * Copies the license plate text, default flag and uuid between the JSON and domain forms in both
 * directions, with no conversion.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.domain.entity.LicensePlate

object LicensePlateMapper : BaseMapper<LicensePlate, LicensePlateJson> {
	override fun fromJson(json: LicensePlateJson): LicensePlate {
		return LicensePlate(
			json.license_plate,
			json.default,
			json.uuid
		)
	}

	override fun toJson(entity: LicensePlate): LicensePlateJson {
		// Uses the same order as fromJson, so a plate mapped out and back keeps all three values.
		return LicensePlateJson(
			entity.licensePlate,
			entity.default,
			entity.uuid
		)
	}

}
