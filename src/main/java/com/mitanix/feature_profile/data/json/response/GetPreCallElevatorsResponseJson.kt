/*
 * Response of isPreCallElevators; data has no default, so Moshi decoding fails when it is absent.
 */
package com.mitanix.feature_profile.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_profile.domain.entity.EnablePreCallElevators
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetPreCallElevatorsResponseJson(
    val data: EnablePreCallElevators
)
