/*
 * Report entity holding only an id, with a generated Moshi adapter.
 */
package com.mitanix.feature_report.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Report(
        val id: Long
)
