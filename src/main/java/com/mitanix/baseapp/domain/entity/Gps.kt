/*
 * A latitude and longitude pair; either coordinate may be null.
 */
package com.mitanix.baseapp.domain.entity

data class Gps(
    val lat: Double?,
    val lng: Double?
)
