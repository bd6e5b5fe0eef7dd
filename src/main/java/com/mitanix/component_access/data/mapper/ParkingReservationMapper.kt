/*
 * Builds the domain ParkingReservation from its JSON form. It parses the dates, turns the guest
 * state and reservation type into enums, and maps the nested spot through ParkingSpotMapper.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.component_access.data.json.entity.ParkingReservationJson
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.entity.ParkingReservationGuestState
import com.mitanix.component_access.domain.entity.ParkingReservationType

object ParkingReservationMapper: BaseMapper<ParkingReservation, ParkingReservationJson> {
	override fun fromJson(json: ParkingReservationJson): ParkingReservation {
		// start is parsed unconditionally, while end is parsed only when it is non-null. Both enum
		// fields pass UNKNOWN to toEnum as the fallback, and the !! throws if toEnum still returns
		// null.
		return ParkingReservation(
			json.uuid,
			json.arrival_uuid,
			json.company_uuid,
			json.deleted_at,
			json.employee_uuid,
			json.end?.let(::getDateTimeFromApiDateTimeString),
			toEnum(ParkingReservationGuestState::class, json.guest_state, ParkingReservationGuestState.UNKNOWN)!!,
			json.is_visitor,
			json.license_plate,
			json.reservation_id,
			toEnum(ParkingReservationType::class, json.reservation_type, ParkingReservationType.UNKNOWN)!!,
			ParkingSpotMapper.fromJson(json.spot),
			json.spot_number,
			json.spot_uuid,
			getDateTimeFromApiDateTimeString(json.start),
			json.user_uuid,
			json.visitor_uuid
		)
	}

	override fun toJson(entity: ParkingReservation): ParkingReservationJson {
		TODO()
	}
}
