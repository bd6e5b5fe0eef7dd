/*
 * Guestbook module settings with just a nullable enabled flag, passed to BaseSettingsModule.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestbookSettingsModule(
    override val enabled: Boolean?
): BaseSettingsModule(enabled = enabled)
