/*
 * Dialog that reads a license plate, checks it locally, and then asks AddLicensePlateViewModel to
 * edit the plate in selectedLicensePlateItem or create a new one. onViewCreated fills the form
 * when an item is selected, wires the buttons, and shows error resource ids posted to
 * licensePlateInputError. The dialog closes from the view model's completion callback, so it stays
 * open until that callback runs. When the input gains focus, the content scrolls to the bottom
 * after a delay.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.AddLicensePlateDialogFragmentBinding
import com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel

class AddLicensePlateDialogFragment : BaseDialogFragment<AddLicensePlateDialogFragmentBinding, AddLicensePlateViewModel>(
    AddLicensePlateViewModel::class,
    R.layout.add_license_plate_dialog_fragment,
) {
    override var backgroundColorResId = R.color.color_parking_blue

    /**
     * Checks run in order and return the first failing message; null means valid. Allowed
     * characters are uppercase A to Z, digits, hyphen and space, and the length must be 5 to 13.
     * For example, "ab-123" fails on characters, and " AB12" passes the character and length
     * checks but trims to 4 characters and gets the whitespace message.
     */
    private fun validateLicensePlate(licensePlate: String): String? {
        return if (!licensePlate.matches("[A-Z0-9\\- ]*".toRegex())) {
            getString(R.string.parking_error_license_plate_unsupportedCharacters)
        } else if (licensePlate.length < 5) {
            getString(R.string.parking_error_license_plate_tooShort)
        } else if (licensePlate.length > 13) {
            getString(R.string.parking_error_license_plate_tooLong)
        } else if (licensePlate.trim().length < licensePlate.length) {
            getString(R.string.parking_error_license_plate_whiteSpaces)
        } else {
            null
        }
    }

    private fun scrollToBottom() {
        // The app bar collapses before the scroll, so the content gets more of the screen.
        binding.appbar.setExpanded(false)
        binding.contentLayout.smoothScrollTo(Int.MAX_VALUE, Int.MAX_VALUE) // scroll to bottom layout
    }

    private fun onLicensePlateFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            // The scroll is posted on contentLayout with a 300 ms delay and runs only when focus
            // is gained, not when it is lost.
            binding.contentLayout.postDelayed({
                scrollToBottom()
            }, 300)
        }
    }

    private fun onAddLicensePlateClicked(view: View) {
        val licensePlate = binding.inputLicensePlate.text.toString()
        // When the input is invalid, validateLicensePlate runs again to get the message for the
        // input layout, and placeholder_empty_text is used if that call returns null.
        if (licensePlate.isBlank() || validateLicensePlate(licensePlate) != null) {
            binding.inputLayoutLicensePlate.error = validateLicensePlate(licensePlate)
                ?: getString(R.string.placeholder_empty_text)
        } else {
            // A selected item switches to editing, which does not send the active-switch state;
            // otherwise a new plate is created with the switch's checked value.
            viewModel.selectedLicensePlateItem?.let {
                viewModel.onEditLicensePlateClicked(
                    licensePlate,
                ) {
                    dismiss()
                }
            } ?: let {
                viewModel.onCreateLicensePlateClicked(
                    licensePlate = licensePlate,
                    switchDefaultActive = binding.switchPlateAsActive.isChecked,
                ) {
                    dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)
        viewModel.selectedLicensePlateItem?.let {
            // Editing replaces the title and fills the input and the active flag from the selected
            // item.
            binding.txtAddLicensePlateTitle.setText(R.string.parking_card_car_owner)
            binding.inputLicensePlate.setText(it.licensePlate)
            // postValue delivers the item's default flag to observers on a later main-thread pass,
            // not immediately.
            viewModel.enablePlateAsActive.postValue(it.default)
        }
        binding.btnAddLicensePlate.setOnClickListener(::onAddLicensePlateClicked)
        binding.btnCancelDialog.setOnClickListener(::onCancelClicked)
        binding.btnReportIssue.setOnClickListener(::onReportIssueClicked)
        viewModel.licensePlateInputError.observe(viewLifecycleOwner, ::showLicensePlateError)

        binding.inputLicensePlate.setOnFocusChangeListener(::onLicensePlateFocusChanged)
    }

    private fun onReportIssueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().runOnUiThread {
            // The mail subject is formatted with BuildingConfig.buildingName; the recipient comes
            // from the about_app_feedback_mail string.
            requireActivity().sendEmailIntent(
                mailAddress = getString(R.string.about_app_feedback_mail),
                subject = getString(R.string.access_card_detail_report_issue_mail_subject, BuildingConfig.buildingName)
            )
        }
    }

    /**
     * A null resource id clears any error shown on the input layout.
     */
    private fun showLicensePlateError(@StringRes errorResId: Int?) {
        binding.inputLayoutLicensePlate.error = errorResId?.let { getString(errorResId) }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }
}
