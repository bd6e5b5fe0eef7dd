/*
 * Moshi form of a reception with a numeric id and a uuid, timestamps as strings and a company
 * default flag; every field is nullable.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReceptionJson(
        val id: Long?,
        val uuid: String?,
        val created_at: String?,
        val updated_at: String?,
        val name: String?,
        val is_company_default: Boolean?
)
