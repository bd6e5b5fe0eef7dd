/*
 * One gallery entry as Moshi reads it. id is required; title, type, rank and image may be null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GalleryJson(
    val id: Long,
    val title: String?,
    val type: String?,
    val rank: Int?,
    val file: ImageJson?
)
