/*
 * Shows the developer mode screen and asks the user to confirm before the pseudo ID setting
 * changes. Each event from the view model's enable-user-pseudo-ID stream opens a warning dialog,
 * and the chosen button reports true or false back through changeEnableUserPseudoId before closing
 * the dialog.
 */
package com.mitanix.swp.ui.fragment

import android.os.Bundle
import android.view.View

import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.swp.R
import com.mitanix.swp.databinding.DeveloperModeFragmentBinding
import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel

class DeveloperModeFragment : BaseSwpToolbarFragment<DeveloperModeFragmentBinding, DeveloperModeViewModel>(
    DeveloperModeViewModel::class,
    R.layout.developer_mode_fragment
) {

    override val analyticsScreenName: String? = null
    override val toolbarTitleResId: Int
        get() = R.string.menu_title_developer_mode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so it
        // stops when the view is destroyed and starts again on the next onViewCreated.
        viewModel.getEnableUserPseudoIdEvent().observe(viewLifecycleOwner) {
            requireActivity().createDialog(
                getString(R.string.global_label_warning),
                getString(R.string.debug_module_firebase_id_warning),
                false,
                positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done) {
                    // The view model gets the user's answer only from these button callbacks. OK
                    // passes true and Cancel passes false.
                    viewModel.changeEnableUserPseudoId(true)
                    // The callback hands in the dialog as a nullable value, so dismiss runs only
                    // when one is present.
                    it?.dismiss()
                },
                negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) {
                    viewModel.changeEnableUserPseudoId(false)
                    it?.dismiss()
                }
            ).show()
        }
    }
}
