/*
 * A company's identity, texts, image and contact links; only id and name are non-null.
 */
package com.mitanix.baseapp.domain.entity

data class Company(
    val id: Long,
    val uuid: String?,
    val name: String,
    val annotation: String?,
    val content: String?,
    val category: String?,
    val location: String?,
    val image: Image?,
    val phone: String?,
    val url: String?,
    val email: String?,
    val facebook: String?,
    val linkedin: String?
)
