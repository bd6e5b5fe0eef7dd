/*
 * Moshi-mapped postal address where every part is nullable, so absent JSON keys simply become
 * null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AddressJson(
    val street: String?,
    val descnumber: String?,
    val orientnumber: String?,
    val city: String?,
    val zip: String?,
    val country: String?
)
