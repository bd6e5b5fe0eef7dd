/*
 * Shows and edits one invitation through InviteGuestViewModel. The guest list and the receptions
 * arrive as LiveData that is observed for the view's lifetime. Removing a guest, choosing a
 * reception and opening the add-guest screen all write back to the view model. The date picker
 * gets the view model's selectedDate LiveData itself as its data source. Reception chips are
 * rebuilt from scratch for each new list, and the check mark follows selectedReceptionUuid as it
 * stands at that moment.
 */
package com.mitanix.feature_invite.ui.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.createChipView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_invite.domain.entity.Reception
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.databinding.InviteGuestFragmentBinding
import com.mitanix.feature_invite.ui.adapter.GuestAdapter
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel
import org.joda.time.MutableInterval

/**
 * The invitation form: its guests (each can be taken off), the visit's time, where to, and the
 * options the building and the user's rights offer. Guests are added on the add-guest screen.
 */
class InviteGuestFragment : BaseSwpToolbarFragment<InviteGuestFragmentBinding, InviteGuestViewModel>(
    InviteGuestViewModel::class,
    R.layout.invite_guest_fragment
) {

    override val analyticsScreenName = "Invitation_Invite"
    override val toolbarTitleResId: Int = R.string.invitations_label_invitations
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.INVITATIONS
    override val onLoginClickedCallback: () -> Unit = { viewModel.onClickLogInNow() }
    override val onRequestVerificationClickedCallback: () -> Unit = { viewModel.onClickRequestVerification() }

    /**
     * Built on first use and kept for the fragment's life, so a recreated view reuses the same
     * adapter; each guest's close button removes that guest in the view model.
     */
    private val guestAdapter by lazy {
        GuestAdapter(onCloseButtonClickListener = { guest -> viewModel.removeGuest(guest) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewGuests.adapter = guestAdapter
        // Observing with viewLifecycleOwner stops the observer when the view is destroyed, so a
        // new view doesn't add a second observer.
        viewModel.guestList.observe(viewLifecycleOwner) { guestAdapter.submitList(it) }

        // The repository keeps the interval nullable until its default times are set.
        @Suppress("UNCHECKED_CAST")
        binding.datetimePicker.setDataSource(viewModel.selectedDate as MutableLiveData<MutableInterval>, null, isMultiDayAllowed = false)

        binding.btnAddGuests.setOnClickListener { viewModel.redirectToAddGuestFragment(listOf(binding.btnAddGuests)) }
        viewModel.receptionList.observe(viewLifecycleOwner) { showReceptions(it) }
    }

    /** One chip per reception, the chosen one checked; shown only when there is a choice. */
    private fun showReceptions(receptions: List<Reception>?) {
        // Shown for two or more receptions; null, empty or a single reception hides it, though the
        // chip below is still built.
        binding.layoutWhereTo.setVisibleOrGone((receptions?.size ?: 0) > 1)
        binding.chipGroupWhereTo.removeAllViews()
        receptions.orEmpty().forEach { reception ->
            createChipView(
                requireContext(),
                chipTag = reception.uuid,
                chipName = reception.name.orEmpty(),
                checked = reception.uuid == viewModel.selectedReceptionUuid.value
            ).apply {
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) viewModel.selectedReceptionUuid.value = reception.uuid
                }
            }.let(binding.chipGroupWhereTo::addView)
        }
    }
}
