/*
 * The author of a guide. Only id is always present.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class GuideAuthor(
    val id: Long,
    val name: String?,
    val company: String?,
    val image: Image?
)
