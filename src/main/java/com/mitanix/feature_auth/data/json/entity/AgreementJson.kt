/*
 * An agreement as parsed by Moshi: type must be present, and each text field falls back to null
 * when absent.
 */
package com.mitanix.feature_auth.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AgreementJson(
    val type: String,
    val name: String? = null,
    val content: String? = null,
    val popup_title: String? = null,
    val popup_content: String? = null,
    val warning_title: String? = null,
    val warning_content: String? = null
)
