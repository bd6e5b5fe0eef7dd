/*
 * Moshi response wrapper whose tutorials list is non-nullable, although the fields of each entry
 * are nullable.
 */
package com.mitanix.feature_tutorial.data.json.response

import androidx.annotation.Keep

import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetTutorialConfigJson(
        val tutorials: List<TutorialConfigJson>
)
