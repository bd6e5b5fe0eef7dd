package com.mitanix.component_poll.domain.entity

/**
 * SINGLE lets one answer be chosen, MULTIPLE any number.
 */
enum class PollAnswerType {
    SINGLE,
    MULTIPLE
}
