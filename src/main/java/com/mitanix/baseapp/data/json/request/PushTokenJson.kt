/*
 * Body of PushApi.updateToken: the user's uid and the push token to set.
 */
package com.mitanix.baseapp.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PushTokenJson(
    val userUid: String,
    val pushToken: String
)
