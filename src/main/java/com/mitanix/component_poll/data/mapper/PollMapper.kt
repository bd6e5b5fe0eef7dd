/*
 * Builds a Poll domain object from a PollJson field by field, and is the mapper handed to
 * PollListDashboardRepository. Nested answers go through PollAnswerMapper, and the options value
 * becomes a PollAnswerType. The reverse direction throws NotImplementedError, so only parsing is
 * supported.
 */
package com.mitanix.component_poll.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_poll.data.json.entity.PollJson
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.domain.entity.PollAnswerType

object PollMapper : BaseMapper<Poll, PollJson> {
    override fun fromJson(json: PollJson): Poll {
        return Poll(
                answers = json.answers?.map { PollAnswerMapper.fromJson(it) },
                answersTotal = json.answers_total,
                canModify = json.can_modify,
                company = json.company,
                id = json.id,
                isExpired = json.is_expired,
                isValid = json.is_valid,
                isVoted = json.is_voted,
                keepResultsForMyself = json.keep_results_for_myself,
                options = toEnum<PollAnswerType>(json.options, PollAnswerType.SINGLE),
                question = json.question,
                totalPollsByQuestion = json.total_polls_by_question,
                type = json.type,
                validFrom = json.valid_from,
                validTo = json.valid_to,
                voteDate = json.vote_date
        )
    }

    override fun toJson(entity: Poll): PollJson {
        throw NotImplementedError()
    }
}
