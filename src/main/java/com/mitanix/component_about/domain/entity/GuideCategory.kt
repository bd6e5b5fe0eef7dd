/*
 * A named group of guides whose list is never null.
 */
package com.mitanix.component_about.domain.entity

data class GuideCategory(
    val id: Long,
    val name: String?,
    val guides: List<Guide>
)
