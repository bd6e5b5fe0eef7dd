package com.mitanix.component_canteen.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * files are the menu's photos.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LunchMenuJson(
    val id: Long,
    val name: String? = null,
    val price: Double? = null,
    val files: List<ImageJson>? = null,
    val annotation: String? = null
)
