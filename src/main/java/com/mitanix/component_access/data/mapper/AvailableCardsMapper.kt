/*
 * Maps one company's card availability JSON into the domain AvailableCards, carrying the assigned,
 * available and delegated counts for physical and virtual cards.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.mitanix.component_access.domain.entity.AvailableCards

object AvailableCardsMapper : BaseMapper<AvailableCards, AvailableCardsJson> {
	override fun fromJson(json: AvailableCardsJson): AvailableCards {
		// Fields are copied by position, and only available_virtual gets a default, so a null
		// value there becomes 0 available virtual cards.
		return AvailableCards(
			json.assigned_physical,
			json.assigned_virtual,
			json.available_physical,
			json.available_virtual ?: 0,
			json.company_name,
			json.company_uuid,
			json.delegated_physical,
			json.delegated_virtual,
			json.external_company_id
		)
	}

	override fun toJson(entity: AvailableCards): AvailableCardsJson {
		TODO()
	}
}
