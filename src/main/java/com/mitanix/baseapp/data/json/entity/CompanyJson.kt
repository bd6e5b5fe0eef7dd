/*
 * The company as Moshi reads it from the API. id and name are required, and every other field
 * falls back to null when absent. Unlike CompanyDetailJson, it has a uuid but no locations.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanyJson(
    val id: Long,
    val uuid: String? = null,
    val name: String,
    val annotation: String? = null,
    val content: String? = null,
    val category: String? = null,
    val location: String? = null,
    val image: ImageJson? = null,
    val phone: String? = null,
    val url: String? = null,
    val email: String? = null,
    val facebook: String? = null,
    val linkedin: String? = null
)
