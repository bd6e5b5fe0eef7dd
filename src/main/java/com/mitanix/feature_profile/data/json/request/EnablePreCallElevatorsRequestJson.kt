/*
 * Body of enablePreCallElevators, carrying the new on or off setting.
 */
package com.mitanix.feature_profile.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EnablePreCallElevatorsRequestJson(
    val enablePreCallElevators: Boolean
)
