/*
 * Moshi wrapper for the "contacts" list; an absent or null key parses to null, not an empty list.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.ContactJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class GetContactsResponseJson(
    val contacts: List<ContactJson>?
)
