/*
 * Builds a GuideCategory with its guides by running GuideMapper over each guide JSON record, so
 * one call maps the category, its guides and their attachments.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.GuideCategoryJson
import com.mitanix.component_about.domain.entity.GuideCategory

internal object GuideCategoryMapper : BaseMapper<GuideCategory, GuideCategoryJson> {

    override fun fromJson(json: GuideCategoryJson): GuideCategory {
        // A missing guides list becomes an empty mutable list. The order of the guides follows the
        // JSON list.
        return GuideCategory(
            id = json.id,
            name = json.name,
            guides = json.guides?.mapTo(mutableListOf()) {
                GuideMapper.fromJson(it)
            } ?: mutableListOf(),
        )
    }

    override fun toJson(entity: GuideCategory): GuideCategoryJson {
        TODO()
    }

}
