/*
 * Follows one invitation through its whole life against the stub invite server. It is created
 * through InviteApi, read back by MyInvitationListRepository, then resent and deleted through
 * their use cases. Each step settles on its result before the next, because the resend and delete
 * steps use the id of the listed invitation. The final checks read the stub server's invitations
 * directly.
 */
package com.mitanix.component_invite

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.request.InvitationRequestJson
import com.mitanix.component_invite.data.mapper.GuestMapper
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.GuestStatusType
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.InviteServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class InvitationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anInvitationCreatedIsListedThenResentAndDeleted() {
        // The timezone is pinned to UTC, so the API date-time strings and the start parsed back
        // from them refer to the same instant.
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(InviteApi::class.java) } })
        val user = UserServer.addUser("host@acme.example", "Hana", "Host", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // The invitation starts tomorrow with milliseconds zeroed, so the exact millisecond
        // comparison of the start below holds after formatting and parsing.
        val start = DateTime.now().plusDays(1).withMillisOfSecond(0)
        val guest = GuestMapper.toJson(Guest(name = "Ann", surname = "Lee", email = "ann@guest.example"))
        val created = GlobalContext.get().get<InviteApi>().createInvitation(InvitationRequestJson(
            start.getApiDateTimeStringFromDateTime(), start.plusHours(1).getApiDateTimeStringFromDateTime(),
            listOf(guest), "en", null, false
        )).execute()
        // The invitation is created for one guest and lasts one hour.
        assertTrue(created.isSuccessful)

        val repository = MyInvitationListRepository()
        repository.autoFetch()
        settle { !repository.list.value.isNullOrEmpty() }
        // single() also asserts that this user has exactly one invitation.
        val invitation = repository.list.value!!.single()
        // The generated title is made from the guest's name and surname.
        assertEquals("Ann Lee", invitation.titleGenerated)
        assertEquals(GuestStatusType.SCHEDULED, invitation.guests?.single()?.status)
        assertEquals(start.millis, invitation.dateInterval?.startMillis)

        var resent: ResendInvitationUseCase.Result? = null
        ResendInvitationUseCase().launch(ResendInvitationUseCase.Input(invitation.id!!)) { resent = it }
        settle { resent != null }
        assertTrue(resent is ResendInvitationUseCase.Result.Success)
        // After one resend, the stub server's count of emails sent for this invitation is expected
        // to be 2.
        assertEquals(2, InviteServer.invitations.single { it.id == invitation.id }.emailsSent)

        var deleted: DeleteInvitationUseCase.Result? = null
        DeleteInvitationUseCase().launch(DeleteInvitationUseCase.Input(invitation.id!!)) { deleted = it }
        settle { deleted != null }
        assertTrue(deleted is DeleteInvitationUseCase.Result.Success)
        // Checks that the deleted invitation is gone from the server and that the user owns no
        // other.
        assertTrue(InviteServer.invitations.none { it.ownerUuid == user.uuid })
    }
}
