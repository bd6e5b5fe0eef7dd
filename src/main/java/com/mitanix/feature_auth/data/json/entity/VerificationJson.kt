package com.mitanix.feature_auth.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A user's request to be verified by the building; status is set by the server.
 */
@Keep
@JsonClass(generateAdapter = true)
data class VerificationJson(
    val name: String,
    val surname: String,
    val message: String?,
    val status: VerificationStatusJson? = null
)
