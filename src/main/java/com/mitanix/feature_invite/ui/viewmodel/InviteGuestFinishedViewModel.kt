/*
 * Drives the invitation-sent screen: it exposes the invitation's guest list and builds a
 * calendar-insert intent from the selected date. The intent is posted through addToCalendarEvent
 * for the fragment to start. Finishing the flow and destroying the view model both clear the
 * invitation repository's data.
 */
package com.mitanix.feature_invite.ui.viewmodel

import android.content.Intent
import android.provider.CalendarContract

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.mitanix.base.device.extension.getBuildingTimezone
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.feature_invite.domain.nav.InviteNavigator

import org.koin.core.component.inject

class InviteGuestFinishedViewModel : BaseFragmentViewModel() {

    private val invitationRepositoryLazy = inject<InvitationRepository>()
    private val inviteNavigatorLazy = inject<InviteNavigator>()

    val addToCalendarEvent = MutableLiveData<Intent>()

    val guestList = getInvitationRepository().guests

    fun onClickAddToCalendar() {
        val intent = Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
        }
        // Start and end are converted to epoch millis in the building's timezone. The let block
        // runs even when the start is missing, so the extras may carry null times.
        getInvitationRepository().selectedDate.value?.start?.toDateTime(getBuildingTimezone())?.millis.let {
            intent.putExtras(
                bundleOf(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME to it,
                    CalendarContract.EXTRA_EVENT_END_TIME to getInvitationRepository().selectedDate.value?.end?.toDateTime(
                        getBuildingTimezone()
                    )?.millis
                )
            )
            addToCalendarEvent.postValue(intent)
        }
    }

    fun onClickFinishedInvitation() {
        // Navigation runs before clearData, so the shared invitation state is reset while the app
        // leaves this screen.
        getInviteNavigator().actionFromInviteFinishedToMyInvitations()
        getInvitationRepository().clearData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        getInvitationRepository().clearData()
    }

    private fun getInvitationRepository(): InvitationRepository = invitationRepositoryLazy.value
    private fun getInviteNavigator(): InviteNavigator = inviteNavigatorLazy.value
}
