/*
 * Runs a parking-spot reservation screen by observing the view model's spot list, selected spot,
 * app state and error type and mirroring them into a dropdown, a warning card and analytics screen
 * names. A new list rebuilds the dropdown adapter and posts its first spot as selected. The
 * selection observer then writes the spot number into the field and recomputes whether the action
 * button is enabled. Error types become Message objects bound onto card views looked up by id, and
 * all observers are registered in onViewCreated against the view lifecycle.
 */
package com.mitanix.component_access.ui.view

import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.DateTimePicker
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.databinding.ParkingReservationFragmentBinding
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import com.mitanix.component_access.domain.entity.ParkingSpot
import com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.setBackgroundColorResource
import android.os.Bundle
import android.view.View

class ParkingReservationFragment : BaseSwpToolbarFragment<ParkingReservationFragmentBinding, ParkingReservationViewModel>(
        ParkingReservationViewModel::class,
        R.layout.parking_reservation_fragment
) {

    /**
     * Left null; the screen name is reported instead from onAppStateChanged, which picks it from
     * the auth state.
     */
    override val analyticsScreenName: String? = null
    override val showOfflineScreenBottomPadding: Boolean = true
    override val toolbarTitleResId: Int = R.string.parking_reservation_title

    /**
     * Any iconGravity other than START or END sets both sides to null, clearing the icon; a null
     * iconDrawableRes leaves the existing compound drawables untouched.
     */
    private fun bindActionButton(actionView: TextView, action: MessageAction): Unit {
        actionView.setText(action.actionMessageResId)

        action.iconDrawableRes?.let {
            val drawable = ContextCompat.getDrawable(actionView.context, it)

            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (action.iconGravity == Gravity.START) drawable else null,
                    null,
                    if (action.iconGravity == Gravity.END) drawable else null,
                    null
            )
        }

        actionView.setVisible()
        // The view is made visible and wired on every call, so re-binding replaces the previous
        // click handler.
        actionView.onClick {
            action.action.invoke()
        }
    }

    private fun bindErrorMessage(message: Message) {
        // Only the first action of the message is used; any further actions are ignored.
        val action = message.actions?.firstOrNull()

        if (action != null) {
            // With an action, tapping either the whole card or its action label runs the same
            // lambda.
            binding.errorCardView.onClick {
                action.action.invoke()
            }
            bindActionButton(view?.findViewById<TextView>(R.id.txtAction) as TextView, action)
        } else {
            // Without an action, the card stops reacting to clicks and the label is hidden.
            binding.errorCardView.setOnClickListener(null)
            (view?.findViewById<TextView>(R.id.txtAction) as TextView).setGone()
        }
        (view?.findViewById<ImageView>(R.id.imgCloseButton) as ImageView).setGone()

        (view?.findViewById<FrameLayout>(R.id.layoutBackground) as FrameLayout).setBackgroundColorResource(R.color.color_info_orange)

        val txtMessage = view?.findViewById<TextView>(R.id.txtMessage) as TextView

        // A null messageResId leaves the message text empty.
        txtMessage.text = message.messageResId?.let { getString(it) }
        txtMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_community),
                null, null, null
        )
    }

    private fun onSpotItemClick(itemIndex: Int) {
        // The dropdown position indexes this same list, because the adapter is built from it in
        // the same order; posting the spot reaches onSelectedSpotChanged through the observer.
        viewModel.parkingSpotList.value?.get(itemIndex)?.let {
            viewModel.selectedSpot.postValue(it)
        }
    }

    private fun onSelectedSpotChanged(selectedSpot: ParkingSpot) {
        // Passing false for the filter flag sets the text without filtering or reopening the
        // dropdown.
        binding.autoCompleteSpot.setText(selectedSpot.number, false)
        // Example: a spot is selected but errorMessage holds NO_PARKING_SPOT_FOR_DATE, so the
        // result is true && false, which disables the button.
        viewModel.actionButtonEnabled.postValue(viewModel.selectedSpot.value != null && viewModel.errorMessage.value == null)
    }

    private fun onAppStateChanged(appState: AppState) {
        // The second argument is null, so no class-name override is sent with the screen name.
        firebaseAnalytics.setCurrentScreen(
                requireActivity(), when (appState.authState) {
            AuthState.MANUAL_VERIFICATION_WAITING, AuthState.NOT_VERIFIED, AuthState.MANUAL_VERIFICATION_REQUIRED ->
                "ParkingReservation_NotVerified"
            AuthState.DEFAULT, AuthState.ANONYMOUS ->
                "ParkingReservation_NotLoggedIn"
            AuthState.VERIFIED, AuthState.SIGNED_IN ->
                "ParkingReservation_Create"
        },
                null
        )
    }

    private fun onErrorMessageTypeChanged(errorMessageType: ParkingReservationViewModel.ErrorMessageType?) {
        // A null error type binds nothing, so the card keeps its previous content, but the button
        // flag below is still recomputed.
        errorMessageType?.let {
            when (it) {
                ParkingReservationViewModel.ErrorMessageType.NO_LICENSE_PLATE ->
                    Message(
                            AccessMessageRepository.ActionMessageState.WARNING,
                            R.string.parking_reservation_warning_label_no_license_plate,
                            listOf(
                                    MessageAction(
                                            R.string.parking_reservation_warning_label_no_license_plate_action,
                                            R.drawable.ic_arrow_right, Gravity.END
                                    ) {
                                        // Only the missing-plate warning offers an action, which
                                        // opens the add-license-plate dialog; the other two
                                        // messages carry no actions, so their card is not
                                        // clickable.
                                        viewModel.accessNavigator.actionFromAccessToAddLicensePlateDialog(null)
                                    }
                            ),
                            null
                    )
                ParkingReservationViewModel.ErrorMessageType.NO_PARKING_SPOT_FOR_DATE ->
                    Message(
                            AccessMessageRepository.ActionMessageState.WARNING,
                            R.string.parking_reservation_warning_label_no_parking_spot,
                            null,
                            null
                    )
                ParkingReservationViewModel.ErrorMessageType.NO_PARKING_SPOT_FOR_COMPANY ->
                    Message(
                            AccessMessageRepository.ActionMessageState.WARNING,
                            R.string.parking_reservation_warning_label_no_spots,
                            null,
                            null
                    )
            }
        }?.let(::bindErrorMessage)

        // Reads errorMessage.value, which the observer has already set to the value passed in as
        // the parameter.
        viewModel.actionButtonEnabled.postValue(viewModel.selectedSpot.value != null && viewModel.errorMessage.value == null)
    }

    private fun onParkingSpotListChanged(list: List<ParkingSpot>?) {

        // The adapter lists spot numbers in list order, and a null list gives an empty dropdown.
        binding.autoCompleteSpot.setAdapter(
                ArrayAdapter(
                        requireContext(),
                        R.layout.spinner_item,
                        R.id.spinnerItem,
                        list?.map { parkingSpot -> parkingSpot.number }.orEmpty()
                )
        )

        // Auto-selects the first spot; an empty list posts nothing, so the earlier selection
        // stays.
        list!!.firstOrNull()?.also { viewModel.selectedSpot.postValue(it) }
    }

    private fun setupObservers() {
        (view?.findViewById<DateTimePicker>(R.id.datetimePicker) as DateTimePicker)
                .setDataSource(
                        viewModel.selectedDate,
                        fetchingDataSource = null,
                        isMultiDayAllowed = false,
                        daysAheadAmountLimitation = viewModel.reservationDaysAhead)

        // Tying the observers to viewLifecycleOwner stops them when the view is destroyed and
        // registers them again when the view is recreated.
        viewModel.parkingSpotList.observe(viewLifecycleOwner, { onParkingSpotListChanged(it) })
        viewModel.selectedSpot.observe(viewLifecycleOwner, { onSelectedSpotChanged(it) })
        viewModel.appState.observe(viewLifecycleOwner, { onAppStateChanged(it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, { onErrorMessageTypeChanged(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are set before the item listener, so the adapter and the selection are fed
        // from the view model first.
        setupObservers()
        setupItemClickListener()
    }

    private fun setupItemClickListener() {
        binding.autoCompleteSpot.setOnItemClickListener { _, _, position, _ -> onSpotItemClick(position) }
    }

}
