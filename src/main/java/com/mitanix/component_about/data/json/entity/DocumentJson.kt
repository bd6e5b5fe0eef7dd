package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * size is in bytes.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DocumentJson(
    val id: Long,
    val name: String?,
    val description: String?,
    val size: Long?,
    val mime: String?,
    val file: DocumentFileJson?
)
