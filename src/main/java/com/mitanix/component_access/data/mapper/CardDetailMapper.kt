/*
 * Converts card details between the API JSON and the domain CardDetail in both directions. Every
 * field copies across by position except the creation timestamp, which is parsed from, and
 * formatted back to, the API date-time string.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.component_access.data.json.response.CardDetailJson
import com.mitanix.component_access.domain.entity.CardDetail

object CardDetailMapper: BaseMapper<CardDetail, CardDetailJson> {
	override fun fromJson(json: CardDetailJson): CardDetail {
		// A null created_at stays null instead of being passed to the parser.
		return CardDetail(
			json.uuid,
			json.card_number,
			json.type,
			json.state,
			json.provider,
			json.facility_code,
			json.device,
			json.serial_number,
			json.created_at?.let(::getDateTimeFromApiDateTimeString)
		)
	}

	override fun toJson(entity: CardDetail): CardDetailJson {
		// Argument order mirrors fromJson. A null createdAt gives a null string.
		return CardDetailJson(
			entity.uuid,
			entity.cardNumber,
			entity.type,
			entity.state,
			entity.provider,
			entity.facilityCode,
			entity.device,
			entity.serialNumber,
			entity.createdAt?.getApiDateTimeStringFromDateTime()
		)
	}
}
