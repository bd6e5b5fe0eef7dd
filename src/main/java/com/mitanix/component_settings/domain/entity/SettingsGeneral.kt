/*
 * Moshi-mapped general section of the settings. Every field is nullable, so a missing JSON key
 * becomes null. Settings stores this section unchanged and derives nothing from it.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsGeneral(
    val appFamily: String?,
    val appTagline: String?,
    val appleStoreLink: String?,
    val complexAddress: String?,
    val complexAddressLine1: String?,
    val complexAddressLine2: String?,
    val complexContactPhone: String?,
    val dataStudioReport: String?,
    val developerName: String?,
    val gdprAnonymization: Boolean?,
    val googlePlayLink: String?
)
