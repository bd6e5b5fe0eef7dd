/*
 * Moshi-generated wrapper that unwraps the "user" object of a response body.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetUserResponseJson(
    val user: UserJson
)
