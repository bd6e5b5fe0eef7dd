package com.mitanix.baseapp.domain.entity

/**
 * A company with the buildings (locations) it occupies.
 */
data class CompanyDetail(
    val id: Long,
    val name: String,
    val annotation: String?,
    val content: String?,
    val category: String?,
    val location: String?,
    val image: Image?,
    val locations: List<Location>?,
    val phone: String?,
    val url: String?,
    val email: String?,
    val facebook: String?,
    val linkedin: String?
)
