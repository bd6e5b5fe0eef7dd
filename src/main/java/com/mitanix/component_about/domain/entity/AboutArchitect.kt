/*
 * The architect on the about page. Name, company and quote are non-null, and the image is
 * optional.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class AboutArchitect(
    val name: String,
    val company: String,
    val image: Image?,
    val quote: String
)
