/*
 * Converts an agreement JSON record from the auth API into the domain Agreement, copying each
 * field and renaming the snake_case popup and warning fields to camelCase properties.
 */
package com.mitanix.feature_auth.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_auth.data.json.entity.AgreementJson
import com.mitanix.feature_auth.domain.entity.Agreement

object AgreementMapper : BaseMapper<Agreement, AgreementJson> {
    /**
     * Inside json.run the field names resolve against the JSON object, and every value is copied
     * unchanged, with no defaults or checks.
     */
    override fun fromJson(json: AgreementJson) =
        json.run {
            Agreement(
                type = type,
                name = name,
                content = content,
                popupTitle = popup_title,
                popupContent = popup_content,
                warningTitle = warning_title,
                warningContent = warning_content
            )
        }

    override fun toJson(entity: Agreement): AgreementJson {
        throw NotImplementedError()
    }
}
