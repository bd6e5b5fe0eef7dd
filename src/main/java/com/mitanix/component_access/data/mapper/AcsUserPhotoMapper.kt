/*
 * Converts an ACS user photo JSON record into the domain AcsUserPhoto by copying id, uuid, url and
 * thumbnail pattern unchanged.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.AcsUserPhotoJson
import com.mitanix.component_access.domain.entity.AcsUserPhoto

object AcsUserPhotoMapper: BaseMapper<AcsUserPhoto, AcsUserPhotoJson> {
	override fun fromJson(json: AcsUserPhotoJson): AcsUserPhoto {
		// Arguments are passed by position, so their order must follow the AcsUserPhoto
		// constructor.
		return AcsUserPhoto(
			json.id,
			json.uuid,
			json.url,
			json.thumbnail_pattern
		)
	}

	override fun toJson(entity: AcsUserPhoto): AcsUserPhotoJson {
		TODO()
	}
}
