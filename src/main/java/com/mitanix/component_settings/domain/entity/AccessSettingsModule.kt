/*
 * Holds access module settings read by Moshi; every field is nullable, lockCodes defaults to null
 * when absent, and enabled is passed up to BaseSettingsModule.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass
import eu.dralania.sharryaccess.domain.entity.CardProvider

@JsonClass(generateAdapter = true)
data class AccessSettingsModule(
    val acsPhotoEnabled: Boolean?,
    override val enabled: Boolean?,
    val lockCodes: List<Int>? = null,
    val cardsProvider: CardProvider?,
    val elevatorsPrecallEnabled: Boolean?,
    val elevatorsPrecallDefault: Boolean?
): BaseSettingsModule(enabled = enabled)
