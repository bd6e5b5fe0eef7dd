/*
 * Shows a dialog that cannot be dismissed by back press or outside touch while the device is
 * offline. Its retry button checks connectivity on each tap. Only when the device is connected
 * does it post an empty-string navigation result under INTERNET_CONNECTION_ERROR_DIALOG_TAG and
 * then dismiss itself, so a caller waiting on that key learns the connection is back.
 */
package com.mitanix.baseapp.ui.view.view

import android.os.Bundle
import android.view.View
import com.mitanix.base.device.extension.isDeviceConnected
import com.mitanix.base.ui.extension.setNavigationResult
import com.mitanix.baseapp.R
import com.mitanix.baseapp.databinding.InternetConnectionErrorDialogFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Non-cancelable dialog shown when there is no internet connection.
 */
class InternetConnectionErrorDialogFragment :
    BaseDialogFragment<InternetConnectionErrorDialogFragmentBinding, InternetConnectionErrorViewModel>(
        classType = InternetConnectionErrorViewModel::class,
        layoutId = R.layout.internet_connection_error_dialog_fragment
    ) {

    init {
        // Set in init so it already holds when the dialog is shown; the retry path is then the
        // only way to close it.
        this.isCancelable = false
    }

    /**
     * Dismisses the [InternetConnectionErrorDialogFragment] and notifies to parent.
     */
    private fun dismissWithResult() {
        // The value is an empty string, so a listener can react only to the key arriving. The
        // result is posted before dismiss.
        this.setNavigationResult(
            INTERNET_CONNECTION_ERROR_DIALOG_TAG, ""
        )
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry Button
        this.binding.btnTryItAgain.onClick {
            // While offline a tap is ignored and the dialog stays open; the user may tap again
            // later.
            if (isDeviceConnected) {
                dismissWithResult()
            }
        }
    }

    companion object {
        const val INTERNET_CONNECTION_ERROR_DIALOG_TAG = "internetConnectionErrorDialog"
        const val INTERNET_CONNECTION_ERROR_DIALOG_ROUTE_ID = 500
    }
}
