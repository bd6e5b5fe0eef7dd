/*
 * Shows the invitation-sent screen: it puts the building name into the subtitle, lists the invited
 * guests with a GuestAdapter, and starts any calendar intent that the view model emits. The guest
 * list and the calendar intent both come from InviteGuestFinishedViewModel as LiveData. They are
 * observed against the view lifecycle, so updates stop once the view is destroyed.
 */
package com.mitanix.feature_invite.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.setBottomlessDividerItemDecoration
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.databinding.InviteGuestFinishedFragmentBinding
import com.mitanix.feature_invite.ui.adapter.GuestAdapter
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel

class InviteGuestFinishedFragment :
    BaseSwpFragment<InviteGuestFinishedFragmentBinding, InviteGuestFinishedViewModel>(
        InviteGuestFinishedViewModel::class,
        R.layout.invite_guest_finished_fragment
    ) {

    /**
     * The getter reads the screen name each time it is called, so it returns the field declared
     * below once construction is done.
     */
    override val analyticsScreenName: String get() = screenName
    private val screenName = "Invitation_InvitationSent"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtSubtitle.text = getString(R.string.invitations_sent_label_sentToFollowing,
            BuildingConfig.buildingName
        )

        // The adapter has to be set before the observers are registered, because updateGuestList
        // casts the current adapter to GuestAdapter and submits the view model's current guest
        // list value to it.
        binding.recyclerViewContacts.adapter = GuestAdapter()
        if (viewModel.isSlGreenVisualStyle) {
            binding.recyclerViewContacts.setBottomlessDividerItemDecoration()
        }

        // Observe contact list live data
        viewModel.guestList.observe(viewLifecycleOwner) { updateGuestList(it) }
        viewModel.addToCalendarEvent.observe(viewLifecycleOwner) { launchIntent(it) }
    }

    private fun updateGuestList(list: List<Guest>?) {
        // Get Adapter for recycler view and set data to it
        (binding.recyclerViewContacts.adapter as GuestAdapter).submitList(viewModel.guestList.value)
    }

    private fun launchIntent(intent: Intent) {
        startActivity(intent)
    }
}
