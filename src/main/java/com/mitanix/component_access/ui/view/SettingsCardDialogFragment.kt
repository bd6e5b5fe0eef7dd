package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.base.ui.extension.setNavigationResult
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.databinding.SettingsCardDialogFragmentBinding

/**
 * Asks for the location permission a BLE card needs (the background one when the argument
 * backgroundLocationPermissionRequired says so). It closes with the result "settingsCardDialog"
 * once the permission is granted, or when the user chooses to do it later.
 */
class SettingsCardDialogFragment :
    BaseAccessCardDialogFragment<SettingsCardDialogFragmentBinding>(R.layout.settings_card_dialog_fragment) {

    private val backgroundLocationPermissionRequired: Boolean
        get() = arguments?.getBoolean("backgroundLocationPermissionRequired") == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtTipHeader.setText(R.string.access_settings_card_title)
        binding.txtTipContent.setText(
            if (backgroundLocationPermissionRequired) R.string.access_settings_card_background_location
            else R.string.access_settings_card_location
        )
        binding.btnOpenSettings.setOnClickListener { openLocationSettings() }
        binding.btnLater.setOnClickListener { dismissWithResult() }
        binding.toolbar.setNavigationOnClickListener { dismissWithResult() }

        val locationState =
            if (backgroundLocationPermissionRequired) viewModel.locationState else viewModel.locationStateForSettingsCard
        locationState.observe(viewLifecycleOwner) { state ->
            if (state == AccessMessageRepository.IndicatorState.ON) dismissWithResult()
        }
    }

    private fun dismissWithResult() {
        setNavigationResult(SETTINGS_CARD_DIALOG_RESULT, "")
        dismiss()
    }

    companion object {
        const val SETTINGS_CARD_DIALOG_RESULT = "settingsCardDialog"
    }
}
