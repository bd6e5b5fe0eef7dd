/*
 * Shows the terms and conditions screen and connects its view model to an offline screen and to a
 * one-time bottom sheet popup. Once the view exists, two LiveData streams are observed: network
 * error visibility switches the offline state and supplies a retry that refreshes the view model,
 * and popup labels open a bottom sheet. The dialog is kept in a field so that at most one popup is
 * created, and it is dismissed when the view is destroyed.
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
import com.mitanix.feature_auth.databinding.TermsAndConditionsFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel

class TermsAndConditionsFragment : BaseSwpFragment<TermsAndConditionsFragmentBinding, TermsAndConditionsViewModel>(TermsAndConditionsViewModel::class, R.layout.terms_and_conditions_fragment) {

    /**
     * The popup once created; a non-null value blocks every later popup, and no line here sets it
     * back to null.
     */
    private var dialog: AbstractDialog? = null

    override val analyticsScreenName = "Registration_Terms"

    override val offlineScreenModuleType: OfflineScreenModuleType =
        OfflineScreenModuleType.TERMS_AND_CONDITIONS
    override val offlineScreenType: OfflineScreenView.ScreenType =
        OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    /**
     * Sets up the observers for the LiveData instances of the view model
     */
    @SuppressLint("RestrictedApi")
    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties both observers to the view, so they stop after
        // onDestroyView and are registered again on the next onViewCreated.
        viewModel.getNetworkErrorVisible().observe(viewLifecycleOwner) { networkErrorVisible ->
            onNetworkErrorVisibleChanged(networkErrorVisible)
        }
        viewModel.getPopupLabels().observe(viewLifecycleOwner) { pair -> showPopup(pair) }
    }

    /**
     * Shows popup with given labels
     */
    private fun showPopup(pair: Pair<String?, String?>) {
        val title = pair.first
        val desc = pair.second

        // A null or blank title shows nothing, but the description may be null.
        if (!title.isNullOrBlank() && dialog == null) {
            // When the fragment has no activity the dialog stays null, so a later emission can try
            // again; the OK button's callback is empty.
            dialog = activity?.createBottomSheetDialog(
                title, desc, false,
                0, Triple(getString(R.string.global_action_ok), R.drawable.ic_done, {}), null,
                null
            )
            dialog?.show()
        }
    }

    /**
     * Dismisses the dialog if one was created
     **/
    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    /**
     * Sets up observers after view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun onNetworkErrorVisibleChanged(networkErrorVisible: Boolean) {
        // The lambda given to updateOfflineState is the retry action, and it calls refresh on the
        // view model.
        updateOfflineState(networkErrorVisible) { viewModel.refresh() }
    }
}
