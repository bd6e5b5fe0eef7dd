/*
 * Request body for a token refresh, serialized by Moshi; grant_type defaults to refresh_token.
 */
package com.mitanix.baseapp.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * When the JSON has no grant_type, the generated adapter keeps this default.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RefreshTokenRequestJson(
    val client_id: String,
    val refresh_token: String,
    val grant_type: String = "refresh_token",
)
