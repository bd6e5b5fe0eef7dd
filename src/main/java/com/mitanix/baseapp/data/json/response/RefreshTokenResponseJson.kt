/*
 * Token refresh reply whose snake_case properties match the JSON keys directly, with expires left
 * as a raw string.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RefreshTokenResponseJson(
    val access_token: String,
    val expires: String,
    val refresh_token: String
)
