/*
 * Moshi-decoded page of stream entries: stream_items holds the entries and paging the page info,
 * and both are required, so a body missing either fails to decode.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetStreamListResponseJson(
    val paging: PagingJson,
    val stream_items: List<StreamItemJson>
)
