/*
 * Moshi-serializable list of images with the index to open first, defaulting to zero.
 */
package com.mitanix.component_gallery.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gallery (
    val images: List<Image>,
    val initialPosition: Int = 0
)
