/*
 * Moshi form of a news item. The id must be present, and the author comes only as a plain name,
 * not a user object.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NewsJson(
    val id: Long,
    val name: String? = null,
    val description: String? = null,
    val date_humanized: String? = null,
    val author_name: String? = null,
    val comments_total: Int? = null,
    val comments_new: Int? = null,
    val images: List<ImageJson>? = null
)
