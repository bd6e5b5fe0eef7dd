/*
 * Moshi wrapper for a single "guide" object; the generated adapter throws when it is absent or
 * null.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.GuideJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class GetGuideDetailResponseJson(
    val guide: GuideJson
)
