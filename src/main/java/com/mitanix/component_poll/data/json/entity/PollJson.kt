/*
 * Poll as parsed by Moshi, where only id is required. Here options is a plain string, answers
 * nests PollAnswerJson entries, and the validity and vote dates stay unparsed strings.
 */
package com.mitanix.component_poll.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PollJson(
    val id: Long,
    val question: String?,
    val type: String?,
    val options: String?,
    val company: String?,
    val answers: List<PollAnswerJson>?,
    val answers_total: Int?,
    val total_polls_by_question: Int?,
    val can_modify: Boolean?,
    val is_expired: Boolean?,
    val is_valid: Boolean?,
    val is_voted: Boolean?,
    val keep_results_for_myself: Boolean?,
    val valid_from: String?,
    val valid_to: String?,
    val vote_date: String?
)
