/*
 * Domain form of a reservable product. Unlike ReservationProductJson, type is a
 * ReservationAssetType enum, and isAdditionalInfoRequired, sensitive and isBookable are non-null
 * Booleans, so whoever builds this must choose a value when the JSON omits them.
 */
package com.mitanix.component_reservation.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class ReservationProduct(
    val annotation: String?,
    val id: Long,
    val images: List<Image>?,
    val location: String?,
    val maxReservationBefore: Int?,
    val name: String?,
    val nextAvailableFrame: ReservationFrame?,
    val status: String?,
    val weekStatus: String?,
    val type: ReservationAssetType?,
    val count: Int?,
    val timeFrom: String?,
    val timeTo: String?,
    val company: ReservationCompany?,
    val isAdditionalInfoRequired: Boolean,
    val additionalInfoQuestion: String?,
    val sensitive: Boolean,
    val isBookable: Boolean,
    val fields: List<ReservationAddOnField>?
)
