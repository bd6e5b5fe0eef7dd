/*
 * A contact person. id is always set; every other field, the image included, may be null.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class Contact(
    val id: Long,
    val name: String?,
    val description: String?,
    val profession: String?,
    val phone: String?,
    val email: String?,
    val image: Image?
)
