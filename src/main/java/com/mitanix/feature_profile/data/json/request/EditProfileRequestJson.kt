package com.mitanix.feature_profile.data.json.request

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

/**
 * The edited profile: the user's name, surname and location.
 */
@Keep
@JsonClass(generateAdapter = true)
data class EditProfileRequestJson(
    val user: UserJson
)
