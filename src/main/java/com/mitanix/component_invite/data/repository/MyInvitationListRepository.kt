/*
 * Loads invitations page by page from InviteApi and maps them to domain Invitation objects for the
 * lazy in-memory list repository base class. fetch requests the first page at offset 0, and
 * fetchMore requests the page at the base class's offset. Both use limit as the page size and send
 * each response through handleResponse, which records whether the last page has been reached.
 */
package com.mitanix.component_invite.data.repository

import com.mitanix.base.data.extension.getSEC
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.InvitationJson
import com.mitanix.component_invite.data.json.response.GetInvitationsResponseJson
import com.mitanix.component_invite.data.mapper.InvitationMapper
import com.mitanix.component_invite.domain.entity.Invitation
import org.koin.core.component.inject

class MyInvitationListRepository : BaseLazyFetchMemoryListRepository<Invitation, InvitationJson>(
    InvitationMapper
) {
    private val inviteApiLazy: Lazy<InviteApi> = inject()
    private val inviteApi: InviteApi get() = inviteApiLazy.value

    private val pageSize = 10
    private val refreshInterval = 1.getSEC()

    override fun fetch(): List<Invitation>? {
        // If fetch never invokes the callback, the result stays an empty list rather than null.
        var result: List<Invitation>? = emptyList()

        inviteApi.getMyInvitationList(0, limit).fetch {
            result = handleResponse(it)
        }

        return result
    }

    override fun fetchMore(): List<Invitation>? {
        var result: List<Invitation>? = emptyList()

        inviteApi.getMyInvitationList(offset, limit).fetch {
            result = handleResponse(it)
        }

        return result
    }

    private fun handleResponse(response: GetInvitationsResponseJson): List<Invitation>? {
        allFetched(response.paging.is_last)

        // Null data yields null, and entries the mapper cannot convert are dropped.
        return response.data?.mapNotNull { fromJson(it) }
    }

    override val limit: Int get() = pageSize

    override val refresh: Long get() = refreshInterval
}
