/*
 * A single tutorial entry parsed by Moshi, in which name and enabled may each be null.
 */
package com.mitanix.feature_tutorial.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TutorialConfigJson(
        val name: String?,
        val enabled: Boolean?
)
