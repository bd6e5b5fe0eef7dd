package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.entity.Gps

/**
 * name, content and address are var: the building's own place takes them from the about data.
 */
data class Place(
    val id: Long,
    var name: String,
    var content: String?,
    val annotation: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    var address: Address?,
    val gps: Gps,
    val categories: List<PlaceCategory>,
    val isOpen: Boolean = false,
    val icon: PlaceIconType,
    val distance: Double? = null,
    val enabled: Boolean? = null,
    val facebook: String? = null,
    val retailer: Boolean? = null,
    val images: List<Image>? = null
)
