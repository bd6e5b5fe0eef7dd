/*
 * Serializable domain poll. options becomes a PollAnswerType enum, and answers holds PollAnswer
 * objects, which are themselves Serializable, so the whole poll can be serialized.
 */
package com.mitanix.component_poll.domain.entity

import java.io.Serializable

data class Poll(
    val id: Long,
    val question: String?,
    val type: String?,
    val options: PollAnswerType?,
    val company: String?,
    val answers: List<PollAnswer>?,
    val answersTotal: Int?,
    val totalPollsByQuestion: Int?,
    val canModify: Boolean?,
    val isExpired: Boolean?,
    val isValid: Boolean?,
    val isVoted: Boolean?,
    val keepResultsForMyself: Boolean?,
    val validFrom: String?,
    val validTo: String?,
    val voteDate: String?
) : Serializable
