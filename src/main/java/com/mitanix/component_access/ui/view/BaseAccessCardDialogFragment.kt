/*
 * Base dialog for access-card screens that provides AccessCardDialogViewModel and the permission
 * requests those screens need. Each of the three result launchers reports its outcome through
 * viewModel.permissionGranted. Location is asked for in steps: openLocationSettings requests
 * foreground location, and on Android Q and later that result can lead on to the
 * background-location request.
 */
package com.mitanix.component_access.ui.view

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.databinding.ViewDataBinding
import com.mitanix.base.data.extension.isAtLeastAndroidQ
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseAccessCardDialogFragment<DATA_BINDING : ViewDataBinding>(layoutResId: Int) : BaseDialogFragment<DATA_BINDING, AccessCardDialogViewModel>(
    AccessCardDialogViewModel::class,
    layoutResId,
) {
    /**
     * When arguments are set, the Bundle goes to Koin as the single parameter; without it, the
     * view model is built with an empty parameter list.
     */
    override val viewModel: AccessCardDialogViewModel by viewModel { arguments?.let { parametersOf(it) } ?: parametersOf() }

    /**
     * Launchers are registered in field initializers, during fragment construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    private val locationPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onLocationPermissionsResult(permissions)
        }

    @RequiresApi(31)
    private val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onBluetoothPermissionResult(permissions)
        }

    @RequiresApi(29)
    private val backgroundLocationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onBackgroundLocationResult(granted)
        }

    /**
     * Only the fine-location outcome is passed to the view model; the coarse result is used only
     * to decide the next step.
     */
    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        // Update check for next permission
        viewModel.permissionGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION),
        )

        // Try requesting next permission (BACKGROUND_LOCATION on Android >= Q)
        if (isAtLeastAndroidQ() && viewModel.isBleBackgroundLocationPermissionRequired() && (
                AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)
                )
        ) {
            // Reached when either foreground permission in this result is granted, so coarse
            // granted with fine denied still leads to the background request.
            backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * Launches permission requests: on Q and later, an already held coarse or fine permission
     * leads straight to background location; otherwise foreground location is requested, and the
     * result continues in onLocationPermissionsResult.
     */
    fun openLocationSettings() {
        if (isAtLeastAndroidQ()) {
            // With a foreground location permission already granted, request background location directly
            if (requireContext().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Returning the launch call ends the method here, so the foreground request below
                // is skipped.
                return backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            if (requireContext().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        // Below Android Q only coarse location is requested
        if (isAtLeastAndroidQ()) {
            // On Q and later, both foreground permissions are requested together, and the result
            // map can grant either one.
            locationPermissionsLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        } else {
            locationPermissionsLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    private fun onBackgroundLocationResult(granted: Boolean) {
        viewModel.permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION, granted)
    }

    /**
     * Only the BLUETOOTH_CONNECT entry of the result map is checked and reported.
     */
    private fun onBluetoothPermissionResult(permissions: Map<String, Boolean>) {
        viewModel.permissionGranted(
            Manifest.permission.BLUETOOTH_CONNECT,
            AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.BLUETOOTH_CONNECT),
        )
    }
}
