/*
 * Moshi-parsed body of a content block list response: a nullable list of blocks plus paging data,
 * which must be present.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class GetContentBlockListResponseJson(
    val content_blocks: List<ContentBlockJson>?,
    val paging: PagingJson
)
