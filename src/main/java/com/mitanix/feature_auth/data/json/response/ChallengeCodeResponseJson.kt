package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.squareup.moshi.JsonClass

/**
 * companies lists what a user unknown to the building may pick from.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChallengeCodeResponseJson(
    val user_status: UserStatusJson?,
    val companies: List<CompanyDetailJson> = emptyList()
)
