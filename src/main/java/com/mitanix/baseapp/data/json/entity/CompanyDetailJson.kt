package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A company with the buildings it occupies in locations (each with its floors as children).
 */
@Keep
@JsonClass(generateAdapter = true)
data class CompanyDetailJson(
    val id: Long,
    val name: String,
    val annotation: String? = null,
    val content: String? = null,
    val category: String? = null,
    val location: String? = null,
    val image: ImageJson? = null,
    val locations: List<LocationJson>? = null,
    val phone: String? = null,
    val url: String? = null,
    val email: String? = null,
    val facebook: String? = null,
    val linkedin: String? = null
)
