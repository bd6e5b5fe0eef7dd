/*
 * Sign-in result: Moshi fails to parse it unless both tokens and user are present; only expires
 * may be null.
 */
package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResponseChallengeCodeResponseJson(
    val access_token: String,
    val refresh_token: String,
    val expires: String?,
    val user: UserJson
)
