/*
 * Holds a single precall_elevators flag, with a Moshi-generated JSON adapter kept from shrinking.
 */
package com.mitanix.feature_profile.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EnablePreCallElevators(
    val precall_elevators: Boolean,
)
