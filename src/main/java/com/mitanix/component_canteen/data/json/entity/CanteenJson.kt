/*
 * Holds one canteen as parsed from JSON, including its opening hours and its daily and permanent
 * menus.
 */
package com.mitanix.component_canteen.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CanteenJson(
    val id: Long,
    val name: String? = null,
    val annotation: String? = null,
    val location: String? = null,
    val images: List<ImageJson>? = null,
    val type: String? = null,
    val url: String? = null,
    val phone: String? = null,
    val phone_number: String? = null,
    val email: String? = null,
    val link_orders: String? = null,
    val link_table_reservation: String? = null,
    val is_open_label: String? = null,
    val is_open: Boolean? = null,
    val opening_hours: List<OpeningHourJson>? = null,
    val today_lunch_menus: List<LunchMenuJson>? = null,
    val permanent_menus: List<LunchMenuJson>? = null
)
