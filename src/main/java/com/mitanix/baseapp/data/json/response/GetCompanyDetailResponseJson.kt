/*
 * Moshi-generated wrapper, kept from shrinking, whose single "company" field carries the company
 * detail payload.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetCompanyDetailResponseJson(
    val company: CompanyDetailJson
)
