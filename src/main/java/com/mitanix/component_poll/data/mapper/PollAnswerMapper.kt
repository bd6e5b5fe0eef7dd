/*
 * Converts a PollAnswerJson into a PollAnswer domain object by copying each field and renaming the
 * snake_case keys to camelCase. Only this direction works, because toJson throws
 * NotImplementedError. PollMapper calls it for each answer of a poll.
 */
package com.mitanix.component_poll.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_poll.data.json.entity.PollAnswerJson
import com.mitanix.component_poll.domain.entity.PollAnswer

internal object PollAnswerMapper : BaseMapper<PollAnswer, PollAnswerJson> {
    override fun fromJson(json: PollAnswerJson): PollAnswer {
        return PollAnswer(
                answer = json.answer,
                id = json.id,
                questionId = json.question_id,
                totalPollsByAnswer = json.total_polls_by_answer,
                isVoted = json.is_voted
        )
    }

    override fun toJson(entity: PollAnswer): PollAnswerJson {
        throw NotImplementedError()
    }
}
