/*
 * The about page's data. The gallery and facts lists are never null; building and architect may
 * be.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class About(
    val building: AboutBuilding?,
    val architect: AboutArchitect?,
    val gallery: List<Image>,
    val facts: List<AboutFact>
)
