/*
 * The building on the about page. gallery is a non-null list; the text fields may be null.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class AboutBuilding(
    val name: String?,
    val address: String?,
    val gallery: List<Image>,
    val description: String?
)
