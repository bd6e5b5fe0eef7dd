/*
 * A contact as Moshi reads it. id must be present and non-null or parsing fails; every other field
 * may be missing.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ContactJson(
    val id: Long,
    val name: String?,
    val description: String?,
    val profession: String?,
    val phone: String?,
    val email: String?,
    val image: ImageJson?
)
