package com.mitanix.component_about.domain.entity

/**
 * The building's own address may come as one line, in streetName.
 */
data class Address(
    val streetName: String?,
    val houseNumber: String? = null,
    val flatNumber: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val countryName: String? = null
)
