/*
 * Moshi wrapper for a page of guides plus its paging data; both keys are non-null, so either one
 * absent or null makes parsing throw.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_about.data.json.entity.GuideJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class GetGuidesResponseJson(
    val paging: PagingJson,
    val guides: List<GuideJson>
)
