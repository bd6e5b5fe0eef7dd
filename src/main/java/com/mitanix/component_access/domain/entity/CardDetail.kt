/*
 * Serializable details of one access card: number, type, state, provider, facility code and
 * creation time.
 */
package com.mitanix.component_access.domain.entity

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Java serialization fails at runtime if device or serialNumber holds a non-serializable object,
 * since both are typed Any?.
 */
data class CardDetail(
    val uuid: String?,
    val cardNumber: String?,
    val type: String?,
    val state: String?,
    val provider: String?,
    val facilityCode: String?,
    val device: Any?,
    val serialNumber: Any?,
    val createdAt: DateTime? // DateTime es de Joda-Time
) : Serializable {

}
