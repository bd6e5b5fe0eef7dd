package com.mitanix.component_invite.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key contains a hyphen, so the Kotlin property is mapped to it by name (on the
 * constructor parameter, where Moshi's Kotlin adapter reads it; it sees no field annotation).
 */
@Keep @JsonClass(generateAdapter = true)
data class GetCompanySettingsAllAsVipsResponseJson(
        @Json(name = "company-setting") val company_setting: CompanySettingsAllAsVipsJson?
)
