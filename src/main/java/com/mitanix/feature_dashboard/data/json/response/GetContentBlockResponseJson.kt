/*
 * Moshi-parsed body of a single content block response; the block itself may be absent or null.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class GetContentBlockResponseJson(
    val content_block: ContentBlockJson?
)
