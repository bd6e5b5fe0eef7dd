/*
 * Moshi response body holding a list of PollJson entries under polls, which
 * PollListDashboardRepository iterates.
 */
package com.mitanix.component_poll.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_poll.data.json.entity.PollJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetPollsResponseJson(
        val polls: List<PollJson>
)
