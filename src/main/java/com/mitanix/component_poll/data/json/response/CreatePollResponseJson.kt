/*
 * Moshi response body wrapping one PollJson under the key poll.
 */
package com.mitanix.component_poll.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_poll.data.json.entity.PollJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreatePollResponseJson(
        val poll: PollJson
)
