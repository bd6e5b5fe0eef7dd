/*
 * Shows the user's parking reservations in a list with an optional toolbar and passes item clicks
 * to the view model. A bottom sheet offers edit, cancel and close actions. Cancel first asks for
 * confirmation. Whenever the view model's bottomSheetVisible value is emitted, the edit and cancel
 * buttons are re-enabled or disabled from the view model's selectedItem as it stands at that
 * moment.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.ParkingUserReservationListFragmentBinding
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.entity.ParkingReservationGuestState
import com.mitanix.component_access.domain.entity.ParkingReservationType
import com.mitanix.component_access.ui.adapter.MyParkingReservationListAdapter
import com.mitanix.component_access.ui.viewmodel.ParkingUserReservationListViewModel

class ParkingUserReservationListFragment : BaseSwpListToolbarFragment<ParkingUserReservationListFragmentBinding, ParkingUserReservationListViewModel, ParkingReservation>(
    ParkingUserReservationListViewModel::class,
    R.layout.parking_user_reservation_list_fragment
) {
    override val analyticsScreenName: String? = null

    override val showOfflineScreenBottomPadding: Boolean = true
    /**
     * Read from the fragment arguments once, on first access; missing arguments or a missing key
     * both fall back to true.
     */
    override val showToolbar: Boolean by lazy { arguments?.getBoolean("showToolbar", true) ?: true }
    override val toolbarTitleResId: Int = R.string.dashboard_label_parking_reservations

    /**
     * Built lazily so the adapter and its click lambda exist once per fragment instance; all four
     * listener values go unchanged to viewModel.onItemClick.
     */
    override val listAdapter: MyParkingReservationListAdapter by lazy {
        MyParkingReservationListAdapter().apply {
            onItemTranslateClickListener = { it, view, i, extra ->
                viewModel.onItemClick(it, view, i, extra)
            }
        }
    }

    /**
     * Each view is looked up with !!, so the inflated layout must contain all three ids or
     * building the sheet throws a NullPointerException.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog =
        requireActivity().createBottomSheet(
            layoutInflater.inflate(R.layout.layout_bottom_sheet_my_parking_reservation, null)
        ).apply {
            findViewById<View>(R.id.txtEditParkingReservation)!!.setOnClickListener(::handleEditClick)
            findViewById<View>(R.id.txtCancelParkingReservation)!!.setOnClickListener(::handleCancelClick)
            findViewById<View>(R.id.btnCloseBottomSheet)!!.setOnClickListener(::handleCloseClick)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    // region Click handlers
    private fun handleEditClick(view: View) {
        viewModel.onEditParkingReservationClicked()
    }

    private fun handleCancelClick(view: View) {
        // The view model is told to cancel only when the user confirms; the "no" option runs an
        // empty callback and changes nothing.
        showDeleteConfirmationDialog(R.string.parking_reservation_label_confirmDelete) {
            viewModel.onCancelParkingReservationClicked()
        }
    }

    private fun handleCloseClick(view: View) {
        viewModel.onHideBottomSheet()
    }

    // endregion

    // region utils
    private fun showDeleteConfirmationDialog(@StringRes dialogTitleResId: Int, confirmationActionCallback: () -> Unit) {
        requireActivity().createBottomSheetDialog(
            getString(dialogTitleResId),
            null,
            true,
            R.raw.lottie_delete_anim,
            Triple(getString(R.string.global_action_ok), R.drawable.ic_delete, confirmationActionCallback),
            Triple(getString(R.string.global_action_no), R.drawable.ic_close, {})
        ).show()
    }

    /**
     * If bottomSheetDialog is null, or an id does not resolve to a TextView, that button is
     * skipped without error. Clickable and focusable are set with enabled so a disabled button
     * also ignores touches and focus.
     */
    private fun setReservationButtonsEnabled(enable: Boolean) {
        val buttonIds = listOf(
            R.id.txtEditParkingReservation,
            R.id.txtCancelParkingReservation
        )
        buttonIds.forEach { id ->
            (bottomSheetDialog?.findViewById<View>(id) as? TextView)?.apply {
                isEnabled = enable
                isClickable = enable
                isFocusable = enable
            }
        }
    }

    // endregion

    // region Observers
    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when the view is recreated.
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner, ::handleBottomSheetVisible)
    }

    /**
     * The emitted value is ignored; every emission, including false or null, recomputes the button
     * state. With no selected item, the type check sees null and the result is false.
     */
    private fun handleBottomSheetVisible(visible: Boolean?) {
        // Edit/cancel are only available for short-term employee reservations whose guest is not inside or already out
        val enable = if (viewModel.selectedItem?.parkingReservation?.reservationType == ParkingReservationType.EMPLOYEE_SHORT_TERM) {
            val disabledStates = listOf(ParkingReservationGuestState.INSIDE, ParkingReservationGuestState.OUT)
            // A null guestState is not in the list, so a short-term employee reservation without a
            // guest state enables the buttons, while INSIDE or OUT disables them.
            viewModel.selectedItem?.parkingReservation?.guestState !in disabledStates
        } else {
            false
        }
        setReservationButtonsEnabled(enable)
    }
    // endregion
}
