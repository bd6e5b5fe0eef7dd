package com.mitanix.component_canteen.domain.entity

import com.mitanix.baseapp.domain.entity.Image

import java.io.Serializable

/**
 * General canteen data like name, pictures etc.
 */
data class Canteen(
    val id: Long,
    val name: String? = null,
    val annotation: String? = null,
    val location: String? = null,
    val images: List<Image>? = null,
    val type: String? = null,
    val openingHours: List<OpeningHour>? = null,
    val isOpen: Boolean? = null,
    val isOpenLabel: String? = null,
    val url: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val linkOrders: String? = null,
    val linkTableReservation: String? = null,
    var todayLunchMenus: List<LunchMenu>? = null,
    var permanentMenus: List<LunchMenu>? = null
) : Serializable
