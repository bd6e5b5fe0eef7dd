/*
 * Body answering the e-mailed code. All three fields are required, and keys go out as spelled,
 * such as apiToken.
 */
package com.mitanix.feature_auth.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResponseChallengeCodeRequestJson(
    val email: String,
    val code: String,
    val apiToken: String
)
