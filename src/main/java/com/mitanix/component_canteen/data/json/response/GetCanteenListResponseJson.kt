/*
 * Response body for a list of canteens: a required canteens array plus optional paging data, which
 * is null when absent.
 */
package com.mitanix.component_canteen.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetCanteenListResponseJson(

    val paging: PagingJson? = null,

    val canteens: List<CanteenJson>
)
