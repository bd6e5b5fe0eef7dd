/*
 * One poll answer as parsed by Moshi; is_voted is required, so a missing is_voted makes parsing
 * fail.
 */
package com.mitanix.component_poll.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PollAnswerJson(
    val id: Long,
    val question_id: Long?,
    val answer: String?,
    val total_polls_by_answer: Int?,
    val is_voted: Boolean
)
