package com.mitanix.component_poll.domain.entity

import java.io.Serializable

/**
 * answerPercentage and showResult are filled in by the view model once results may be shown.
 */
data class PollAnswer(
    val id: Long,
    val questionId: Long?,
    val answer: String?,
    val totalPollsByAnswer: Int?,
    var isVoted: Boolean,
    var answerPercentage: Int? = null,
    var showResult: Boolean = false
) : Serializable
