/*
 * A tree node: children nests further locations, and id and name may be null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LocationJson(
    val id: Long?,
    val name: String?,
    val children: List<LocationJson>? = null
)
