/*
 * Displays a virtual access card in a bottom-sheet-backed dialog built on
 * PlasticCardDialogFragment, filling in the card number and activation date from the view model's
 * card state. It then observes the location, Bluetooth and NFC states. Each state change restyles
 * its indicator row and recomputes an overall card status, which expands the sheet when something
 * is off. A menu sheet offers an issue report by email or card revocation; revocation asks for
 * confirmation, calls the view model and dismisses the dialog once the SDK reports that revoking
 * has stopped.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.databinding.AccessCardDialogFragmentBinding

import eu.dralania.sharryaccess.DralaniaAccess

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import splitties.toast.toast

class VirtualCardDialogFragment : PlasticCardDialogFragment() {

    override var backgroundColorResId: Int = R.color.color_signature

    override fun createBottomSheetCardDialog(): BottomSheetDialog {
        // The inflated menu layout must contain both txtReportIssue and txtRevokeCard, because the
        // non-null assertions throw otherwise; run returns the same dialog via this after wiring
        // the clicks.
        return requireActivity().createBottomSheet(
            layoutInflater.inflate(R.layout.layout_bottom_sheet_virtual_card, null)
        ).run {
            findViewById<View>(R.id.txtReportIssue)!!.setOnClickListener { showReportIssueEmail() }
            findViewById<View>(R.id.txtRevokeCard)!!.setOnClickListener { showRevokeCardConfirm() }
            this
        }
    }

    override fun setupAccessCard() {
        updateTextColorsOnCard()
        // Prefers the API card's virtual number and falls back to the SDK card's number; when both
        // are absent or the state is null, the let is skipped and the text is cleared to null.
        binding.txtCardId.text = with(viewModel.accessCardState.value) {
            this?.apiCard?.virtualCardNumber ?: this?.sdkCard?.cardNumber
        }?.let {
            requireContext().getString(R.string.access_card_card_number, it)
        }
        // The date falls back in order: API createdAt, then SDK beginDate wrapped in a DateTime,
        // then the current time, so the label is never empty; it is printed in the locale's medium
        // date style.
        binding.txtCardDescription.text = requireContext().getString(
            R.string.access_card_activation_date,
            DateTimeFormat.mediumDate()
                .print(
                    viewModel.accessCardState.value?.apiCard?.createdAt
                        ?: viewModel.accessCardState.value?.sdkCard?.beginDate?.let { DateTime(it) }
                        ?: DateTime()
                )
        )
        binding.dialogTitle.setText(R.string.access_card_title)
        observeIndicatorStates()
    }

    private fun observeIndicatorStates() {
        // These observers are bound to viewLifecycleOwner, so setupAccessCard must run while the
        // fragment's view exists; they are removed when the view is destroyed.
        viewModel.locationState.observe(viewLifecycleOwner) { updateLocationIndicator(it) }
        viewModel.bluetoothState.observe(viewLifecycleOwner) { updateBleIndicator(it) }
        viewModel.nfcState.observe(viewLifecycleOwner) { updateNfcIndicator(it) }
    }

    private fun updateLocationIndicator(state: AccessMessageRepository.IndicatorState) {
        with(binding) {
            // The label, button and divider are hidden together when the feature is NOT_SUPPORTED,
            // so the whole row disappears.
            listOf<View>(
                txtLocationIndicator,
                btnTurnOnLocation,
                viewLocationDivider
            ).forEach { it.setVisibleOrGone(state != AccessMessageRepository.IndicatorState.NOT_SUPPORTED) }

            txtLocationIndicator.applyIndicatorStyle(state)
            // Both OFF and NOT_SUPPORTED get the off text, but NOT_SUPPORTED rows are hidden above
            // anyway.
            txtLocationIndicator.setText(
                if (state == AccessMessageRepository.IndicatorState.ON) {
                    R.string.access_card_detail_card_check_location_on
                } else {
                    R.string.access_card_detail_card_check_location_off
                }
            )

            btnTurnOnLocation.setOnClickListener { openLocationSettings() }
            // This runs after the loop, so it overrides the row visibility for the button: it
            // shows only for OFF and is gone for ON even though the row is visible.
            btnTurnOnLocation.setVisibleOrGone(state == AccessMessageRepository.IndicatorState.OFF)
        }
        // The overall status reads all three states, so it is recomputed after any single
        // indicator changes.
        updateCardStatus()
    }

    private fun updateBleIndicator(state: AccessMessageRepository.IndicatorState) {
        with(binding) {
            listOf<View>(
                txtBleIndicator,
                btnTurnOnBle,
                viewBleDivider
            ).forEach { it.setVisibleOrGone(state != AccessMessageRepository.IndicatorState.NOT_SUPPORTED) }

            txtBleIndicator.applyIndicatorStyle(state)
            txtBleIndicator.setText(
                if (state == AccessMessageRepository.IndicatorState.ON) {
                    R.string.access_card_detail_card_check_bluetooth_on
                } else {
                    R.string.access_card_detail_card_check_bluetooth_off
                }
            )

            btnTurnOnBle.setOnClickListener { viewModel.openBluetoothSettings() }
            btnTurnOnBle.setVisibleOrGone(state == AccessMessageRepository.IndicatorState.OFF)
        }
        updateCardStatus()
    }

    private fun updateNfcIndicator(state: AccessMessageRepository.IndicatorState) {
        with(binding) {
            listOf<View>(
                txtNfcIndicator,
                btnTurnOnNfc,
                viewNfcDivider
            ).forEach { it.setVisibleOrGone(state != AccessMessageRepository.IndicatorState.NOT_SUPPORTED) }

            txtNfcIndicator.applyIndicatorStyle(state)
            txtNfcIndicator.setText(
                if (state == AccessMessageRepository.IndicatorState.ON) {
                    R.string.access_card_detail_card_check_nfc_on
                } else {
                    R.string.access_card_detail_card_check_nfc_off
                }
            )

            btnTurnOnNfc.setOnClickListener { viewModel.openNfcSettings() }
            btnTurnOnNfc.setVisibleOrGone(state == AccessMessageRepository.IndicatorState.OFF)
        }
        updateCardStatus()
    }

    private fun updateCardStatus() {
        val cardOk = with(viewModel) {
            // A state counts as fine unless it is exactly OFF, so null and NOT_SUPPORTED pass. For
            // example, location ON, Bluetooth NOT_SUPPORTED and NFC not yet emitted give ok;
            // switching NFC to OFF gives error.
            listOf(locationState, bluetoothState, nfcState).all { it.value != AccessMessageRepository.IndicatorState.OFF }
        }
        with(binding) {
            imgStatus.setImageResource(if (cardOk) R.drawable.ic_access_success_state else R.drawable.ic_access_error_state)
            imgWireless.setImageResource(if (cardOk) R.drawable.ic_access_card_success_state else R.drawable.ic_access_card_error_state)
            txtStateInner.setText(if (cardOk) R.string.access_card_detail_card_status_ok else R.string.access_card_detail_card_status_error)
            txtState.setText(if (cardOk) R.string.access_card_detail_card_status_ok else R.string.access_card_detail_card_status_error)
        }
        // Only the error case calls changeBottomSheetState(true); an ok status leaves the sheet as
        // it is.
        if (!cardOk) changeBottomSheetState(true)
    }

    private fun showReportIssueEmail() {
        // The menu sheet is hidden first, and the mail subject is formatted with the building name
        // from BuildingConfig.
        viewModel.onHideBottomSheet()
        requireActivity().sendEmailIntent(
            getString(R.string.about_app_feedback_mail),
            getString(R.string.access_card_detail_report_issue_mail_subject, BuildingConfig.buildingName)
        )
    }

    private fun showRevokeCardConfirm() {
        viewModel.onHideBottomSheet()
        // Yes starts the revocation and No does nothing beyond closing the dialog.
        requireActivity().createBottomSheetDialog(
            getString(R.string.access_detail_button_revoke_card_confirm),
            null,
            true,
            -111,
            Triple(getString(R.string.global_action_yes), R.drawable.ic_delete) { startCardRevoke() },
            Triple(getString(R.string.global_action_no), R.drawable.ic_close) { }
        ).show()
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    private fun TextView.applyIndicatorStyle(indicatorState: AccessMessageRepository.IndicatorState) {
        // The when covers all three states, so it needs no else branch: ON is green with a success
        // icon, OFF is red with an error icon, and NOT_SUPPORTED is orange with a warning icon.
        val (color, icon) = when (indicatorState) {
            AccessMessageRepository.IndicatorState.ON -> R.color.color_info_green to R.drawable.ic_access_success
            AccessMessageRepository.IndicatorState.OFF -> R.color.color_info_red to R.drawable.ic_access_error
            AccessMessageRepository.IndicatorState.NOT_SUPPORTED -> R.color.color_info_orange to R.drawable.ic_access_warning
        }
        // The colour is resolved through the fragment, not the TextView, and the icon is placed at
        // the start edge, clearing any top, end or bottom drawables.
        setCompoundDrawableTintList(ColorStateList.valueOf(this@VirtualCardDialogFragment.getColorCompat(color)))
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), icon),
            null,
            null,
            null
        )
    }

    /**
     * The toast appears right after the view model is asked to revoke; the dialog closes only when
     * DralaniaAccess's revoking state becomes Stopped, and the observer lives only as long as the
     * fragment's view.
     */
    internal fun startCardRevoke() {
        viewModel.revokeCard()
        toast(R.string.access_label_waitingForRevoke)
        DralaniaAccess.isCardRevoking().observe(viewLifecycleOwner) { state ->
            if (state is DralaniaAccess.CardRevokingState.Stopped) {
                dismiss()
            }
        }
    }
}
