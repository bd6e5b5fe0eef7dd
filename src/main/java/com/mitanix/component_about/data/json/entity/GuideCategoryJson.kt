/*
 * A named group of guides. Only id is required, and guides may be null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GuideCategoryJson(
    val id: Long,
    val name: String?,
    val guides: List<GuideJson>?
)
