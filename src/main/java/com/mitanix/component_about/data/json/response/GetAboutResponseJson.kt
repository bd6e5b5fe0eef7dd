/*
 * Moshi wrapper for the "about" object; the generated adapter throws when the key is absent or
 * null.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.AboutJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class GetAboutResponseJson(
    val about: AboutJson
)
