/*
 * Moshi request body holding a list of answer ids as answers_id.
 */
package com.mitanix.component_poll.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreatePollAnswerRequestJson(
        val answers_id: List<Long>
)
