/*
 * Moshi form of a special offer. The id is required and everything else defaults to null. It
 * carries both an author object and an author name, plus contact fields, the redeem code and
 * whether the offer is used.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SpecialOfferJson(
    val id: Long,
    val name: String? = null,
    val description: String? = null,
    val date_humanized: String? = null,
    val author: UserJson? = null,
    val author_name: String? = null,
    val place_name: String? = null,
    val phone: String? = null,
    val url: String? = null,
    val email: String? = null,
    val facebook: String? = null,
    val redeem_code: String? = null,
    val is_used: Boolean? = null,
    val images: List<ImageJson>? = null
)
