/*
 * Shows the user's invitations in a swipe-refresh list with an optional toolbar, and drives a
 * bottom sheet of actions for the selected invitation. Tapping a row passes the invitation to the
 * view model, whose bottomSheetVisible LiveData then calls updateInvitationButtons to set which
 * action rows are enabled and shown. Action taps go straight to view model methods, except delete,
 * which first asks for confirmation in a second sheet. Every lookup goes through bottomSheetDialog
 * with safe calls, so while that dialog is null the button updates do nothing.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_invite.domain.entity.GuestStatusType
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.MyInvitationListFragmentBinding
import com.mitanix.feature_profile.ui.adapter.MyInvitationListAdapter
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel

class MyInvitationListFragment : BaseSwpListToolbarFragment<MyInvitationListFragmentBinding, MyInvitationListViewModel, MyInvitationListAdapter.MyInvitationAdapterItem>(
    MyInvitationListViewModel::class,
    R.layout.my_invitation_list_fragment
) {
    override val analyticsScreenName: String?
        get() = null
    override val showToolbar: Boolean by lazy {
        // Missing arguments or a missing key give true; only an explicit false hides the toolbar.
        arguments?.getBoolean("showToolbar", true) != false //default: show toolbar
    }
    override val toolbarTitleResId: Int
        get() = R.string.profile_label_invitations

    override val showOfflineScreenBottomPadding: Boolean
        get() = true

    override fun createBottomSheetDialog(): BottomSheetDialog {
        val dialog = requireActivity().createBottomSheet(
            layoutInflater.inflate(R.layout.layout_bottom_sheet_my_invitations, null))
        // The safe calls mean that if the layout lacks one of these ids, that row simply gets no
        // click handler.
        dialog.findViewById<View>(R.id.txtEditInvitation)?.setOnClickListener(::onEditClick)
        dialog.findViewById<View>(R.id.txtResendInvitation)?.setOnClickListener(::onResendClick)
        dialog.findViewById<View>(R.id.txtShowInvitation)?.setOnClickListener(::onShowClick)
        dialog.findViewById<View>(R.id.txtDeleteInvitation)?.setOnClickListener(::showDeleteConfirmation)
        dialog.findViewById<View>(R.id.btnCloseBottomSheet)?.setOnClickListener(::onCloseClick)
        return dialog
    }

    // Metod pentru a afișa layout-ul de confirmare a ștergerii
    private fun showDeleteConfirmation(view: View) {
        // The OK action dismisses the main action sheet before asking the view model to delete,
        // and the No action runs an empty callback.
        requireActivity().createBottomSheetDialog(
            getString(R.string.invitations_guests_action_removeFromInvitation),
            null,
            true,
            R.raw.lottie_delete_anim,
            Triple(getString(R.string.global_action_ok), R.drawable.ic_delete) {
                bottomSheetDialog?.dismiss() // ascunde dialogul principal
                viewModel.onDeleteInvitationClicked()
            },
            Triple(getString(R.string.global_action_no), R.drawable.ic_close) { /* nimic*/ }).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun updateInvitationButtons(hasItemEndTime: Boolean, guestStatus: GuestStatusType) {
        // Edit, Resend and Delete are enabled, clickable and focusable only when the selected
        // invitation has an end time; Show is left untouched.
        listOf(R.id.txtEditInvitation, R.id.txtResendInvitation, R.id.txtDeleteInvitation).forEach { id ->
            (bottomSheetDialog?.findViewById<View>(id) as? TextView)?.isEnabled = hasItemEndTime
            (bottomSheetDialog?.findViewById<View>(id) as? TextView)?.isClickable = hasItemEndTime
            (bottomSheetDialog?.findViewById<View>(id) as? TextView)?.isFocusable = hasItemEndTime
        }
        (bottomSheetDialog?.findViewById<View>(R.id.txtEditInvitation) as? TextView)?.setVisibleOrGone(
            viewModel.isSelectedItemMultiDayPass() == false && guestStatus == GuestStatusType.SCHEDULED && (viewModel.selectedItem?.invitation?.dateInterval?.end?.isAfterNow()
                ?: true)
        ) // Visible only for one day pass & guest status scheduled and if end date is after now
        (bottomSheetDialog?.findViewById<View>(R.id.txtResendInvitation) as? TextView)?.setVisibleOrGone(guestStatus == GuestStatusType.SCHEDULED) // Visible only for guest status scheduled
        (bottomSheetDialog?.findViewById<View>(R.id.txtShowInvitation) as? TextView)?.setVisibleOrGone(guestStatus != GuestStatusType.SCHEDULED)
    }

    private fun onEditClick(view: View?) {
        viewModel.onEditInvitationClicked()
    }

    private fun onResendClick(view: View?) {
        viewModel.onResendInvitationClicked()
    }

    private fun onShowClick(view: View?) {
        viewModel.onShowInvitationClicked()
    }

    private fun onCloseClick(view: View?) {
        viewModel.onHideBottomSheet()
    }

    private fun onBottomSheetVisibleChanged(visible: Boolean) {
        // The visible flag is ignored, so the buttons are refreshed whenever the sheet is shown or
        // hidden.
        val selected = viewModel.selectedItem?.invitation?.dateInterval?.end != null
        // Only the first guest's status is used; with no guests or no selection the default is
        // SCHEDULED, which shows Resend and hides Show.
        val status = viewModel.selectedItem?.invitation?.guests?.firstOrNull()?.status ?: GuestStatusType.SCHEDULED
        updateInvitationButtons(selected, status)

    }

    override val listAdapter: MyInvitationListAdapter by lazy {
        MyInvitationListAdapter().apply {
            onItemTranslateClickListener = { item, view, position, extra ->
                viewModel.onItemClick(
                    (item as MyInvitationListAdapter.MyInvitationAdapterItem.InvitationItem).invitationItem,
                    view,
                    position,
                    extra
                )
            }
        }
    }

    private fun setupObservers() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, and a new
        // one is added on each onViewCreated.
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner, ::onBottomSheetVisibleChanged)
    }
}
