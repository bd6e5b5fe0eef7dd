/*
 * Moshi form of a market item. Only id is required; every other key may be missing and then reads
 * as null. Property names are the JSON keys as they stand.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MarketJson(
    val id: Long,
    val name: String? = null,
    val content: String? = null,
    val date_humanized: String? = null,
    val author: UserJson? = null,
    val comments_total: Int? = null,
    val comments_new: Int? = null,
    val is_ended: Boolean? = null,
    val images: List<ImageJson>? = null
)
