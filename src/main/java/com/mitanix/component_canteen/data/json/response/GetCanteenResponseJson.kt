/*
 * Response body wrapping one required canteen object, parsed with a Moshi-generated adapter.
 */
package com.mitanix.component_canteen.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetCanteenResponseJson(

    val canteen: CanteenJson
)
