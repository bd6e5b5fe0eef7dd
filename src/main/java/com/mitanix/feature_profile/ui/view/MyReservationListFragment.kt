/*
 * Shows the user's reservations in a list with an optional toolbar, and offers edit and cancel
 * actions from a bottom sheet. Tapping a reservation row forwards the reservation, the translate
 * flag, its position and extras to the view model. The bottom sheet's edit and close buttons call
 * the view model directly. Cancelling goes through a confirmation dialog first, and the view model
 * is only told to cancel once the user confirms.
 */
package com.mitanix.feature_profile.ui.view

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.MyReservationListFragmentBinding
import com.mitanix.feature_profile.ui.adapter.MyReservationListAdapter
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel
import org.jetbrains.anko.find

class MyReservationListFragment :
        BaseSwpListToolbarFragment<MyReservationListFragmentBinding, MyReservationListViewModel, MyReservationListAdapter.MyReservationAdapterItem>(
                classType = MyReservationListViewModel::class,
                layoutId = R.layout.my_reservation_list_fragment
        ) {

    override val analyticsScreenName: String? = null

    /**
     * Read lazily from the fragment arguments, so a missing bundle or a missing "showToolbar" key
     * both fall back to showing the toolbar.
     */
    override val showToolbar: Boolean by lazy {
        arguments?.getBoolean("showToolbar", true) ?: true
    }
    override val toolbarTitleResId: Int = R.string.profile_label_myreservations

    override val listAdapter: MyReservationListAdapter by lazy {
        MyReservationListAdapter().apply {
            // The adapter hands back a generic adapter item, which is cast to ReservationItem. Any
            // other item type reaching this listener would throw a ClassCastException.
            onItemTranslateClickListener = { reservation, isTranslateButtonDisplayed, position, extras ->
                viewModel.onItemClick(
                        (reservation as MyReservationListAdapter.MyReservationAdapterItem.ReservationItem).reservationItem,
                        isTranslateButtonDisplayed,
                        position,
                        extras
                )
            }
        }
    }

    /**
     * The sheet layout is inflated with no parent and handed to the shared createBottomSheet
     * helper. Each of its three controls is then looked up by id and wired to one handler.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog {
        return requireActivity().createBottomSheet(
                layoutInflater.inflate(R.layout.layout_bottom_sheet_my_reservations, null)
        ).apply {
            find<View>(R.id.txtEditReservation).setOnClickListener { handleEditClick(it) }
            find<View>(R.id.txtCancelReservation).setOnClickListener {
                handleDeleteClick(
                        it
                )
            }
            find<View>(R.id.btnCloseBottomSheet).setOnClickListener {
                handleCloseClick(
                        it
                )
            }
        }
    }

    override val showOfflineScreenBottomPadding: Boolean = true

    private fun handleEditClick(view: View) {
        viewModel.onEditReservationClicked()
    }

    /**
     * Cancelling is destructive, so it is wrapped in a confirmation step rather than calling the
     * view model straight away.
     */
    private fun handleDeleteClick(view: View) {
        showDeleteConfirmationDialog(R.string.reservation_label_confirmDelete) {
            viewModel.onCancelReservationClicked()
        }
    }

    private fun handleCloseClick(view: View) {
        viewModel.onHideBottomSheet()
    }

    private fun showDeleteConfirmationDialog(
            @StringRes dialogTitleResId: Int,
            confirmationActionCallback: () -> Unit
    ) {
        // The OK choice carries the caller's callback, so it runs only when the user confirms. The
        // No choice passes an empty lambda and triggers nothing in the view model.
        requireActivity().createBottomSheetDialog(
                getString(dialogTitleResId),
                null,
                true,
                R.raw.lottie_delete_anim,
                Triple(
                        getString(R.string.global_action_ok),
                        R.drawable.ic_delete,
                        confirmationActionCallback
                ),
                Triple(getString(R.string.global_action_no), R.drawable.ic_close) {}
        ).show()
    }
}
