/*
 * Fetches the signed-in user's polls from PollApi for the dashboard and maps them with PollMapper
 * through the base memory-list repository, keeping only valid ones. Entries that map to null, or
 * whose isValid is false or null, are dropped. The limit is overridden to 5 for the base class.
 */
package com.mitanix.component_poll.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.json.entity.PollJson
import com.mitanix.component_poll.data.mapper.PollMapper
import com.mitanix.component_poll.domain.entity.Poll
import org.koin.core.component.inject

internal class PollListDashboardRepository : BaseFetchMemoryListRepository<Poll, PollJson>(PollMapper) {
    private val pollApi by inject<PollApi>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    override val limit: Int = 5

    override fun fetch(): List<Poll>? {
        // Stays null when the response callback doesn't run, and fetch then returns null.
        var polls: List<Poll>? = null
        pollApi.getPolls().fetch(
                paramUserUuid = signedInUserRepository.signedUserUuid
        ) { pollListResponse ->
            val mappedPolls = mutableListOf<Poll>()
            for (pollJson in pollListResponse.polls) {
                fromJson(pollJson)?.let { poll -> mappedPolls.add(poll) }
            }
            // only polls explicitly marked as valid are shown
            polls = mappedPolls.filter { it.isValid ?: false }
        }
        // An empty filtered list also yields null, for example when two polls both have isValid
        // null.
        return polls.takeIf { it?.isNotEmpty() ?: false }
    }
}
