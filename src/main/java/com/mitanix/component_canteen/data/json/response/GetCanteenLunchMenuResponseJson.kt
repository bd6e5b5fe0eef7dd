/*
 * Response body holding the lunch menus as a required list read from the lunch_menus key.
 */
package com.mitanix.component_canteen.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_canteen.data.json.entity.LunchMenuJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetCanteenLunchMenuResponseJson(
    val lunch_menus:  List<LunchMenuJson>

)
