package com.mitanix.feature_auth.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * companyID, floorID and privacypolicy are sent only by a user new to the building.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChallengeCodeRequestJson(
    val username: String,
    val api_token: String,
    val response_type: String,
    val companyID: Long? = null,
    val floorID: Long? = null,
    val privacypolicy: Boolean? = null
)
