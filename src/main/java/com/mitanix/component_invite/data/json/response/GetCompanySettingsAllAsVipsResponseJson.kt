package com.mitanix.component_invite.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key contains a hyphen, so the Kotlin property is mapped to it by name.
 */
@Keep @JsonClass(generateAdapter = true)
data class GetCompanySettingsAllAsVipsResponseJson(
        @field:Json(name = "company-setting") val company_setting: CompanySettingsAllAsVipsJson?
)
