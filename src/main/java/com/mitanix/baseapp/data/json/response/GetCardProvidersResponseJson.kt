/*
 * Moshi response that holds a list of CardProviderJson under data.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CardProviderJson
import com.squareup.moshi.JsonClass

/**
 * Parsing throws when the data key is missing or null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GetCardProvidersResponseJson(
    val data: List<CardProviderJson>,
)
