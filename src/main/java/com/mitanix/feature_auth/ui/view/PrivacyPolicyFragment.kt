/*
 * Shows the privacy policy screen and reacts to two view-model streams. One stream turns the
 * inherited offline screen on or off, and its retry calls the view model's refresh. The other
 * opens a bottom-sheet popup from a title and message pair. The popup is created only while no
 * dialog is held, and it is dismissed when the view is destroyed.
 */
package com.mitanix.feature_auth.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.PrivacyPolicyFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel

/**
 * Fragment for the Privacy Policy screen.
 */
class PrivacyPolicyFragment : BaseSwpFragment<PrivacyPolicyFragmentBinding, PrivacyPolicyViewModel>(
    PrivacyPolicyViewModel::class,
    R.layout.privacy_policy_fragment
) {

    override val analyticsScreenName: String = "Registration_Privacy"
    override val offlineScreenModuleType: OfflineScreenModuleType = OfflineScreenModuleType.PRIVACY_POLICY
    override val offlineScreenType: OfflineScreenView.ScreenType =
        OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    @SuppressLint("RestrictedApi")
    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties both streams to the view, so their callbacks stop
        // after onDestroyView.
        viewModel.networkErrorVisible.observe(viewLifecycleOwner, ::handleNetworkErrorVisible)
        viewModel.popupLabels.observe(viewLifecycleOwner, ::showPopup)
    }

    private var dialog: AbstractDialog? = null

    /**
     * Pairs with a null or blank title are ignored, while the message may be null. A new sheet is
     * built only while the dialog field is null, so later labels do not stack a second sheet.
     */
    private fun showPopup(labels: Pair<String?, String?>) {
        val (title, message) = labels

        if (title.isNullOrBlank()) return

        if (dialog == null) {
            // If the fragment has no activity, no dialog is created and the field stays null, so a
            // later pair can still open one.
            dialog = activity?.createBottomSheetDialog(
                title,
                message,
                false,
                positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done) {}
            )?.apply { show() }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any sheet that is still showing when the view goes away.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
    }

    /**
     * When visible is true, the offline screen is shown, and its retry button calls
     * viewModel.refresh.
     */
    private fun handleNetworkErrorVisible(visible: Boolean) {
        updateOfflineState(
            isOffline = visible,
            onRetryClickListener = viewModel::refresh,
        )
    }
}
