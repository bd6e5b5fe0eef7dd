/*
 * Request body for createUserVerification: the verification wrapped under a single verification
 * key.
 */
package com.mitanix.feature_auth.data.json.request

import androidx.annotation.Keep
import com.mitanix.feature_auth.data.json.entity.VerificationJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateUserVerificationRequestJson(
    val verification: VerificationJson
)
