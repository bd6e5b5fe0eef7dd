/*
 * Hands the binding type, view model class and layout to BaseDialogFragment, which builds the
 * dialog; this class only wires the close button once the view exists.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.UpdatedAppDialogFragmentBinding
import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel

/**
 * Tells the user that the app was updated; the button closes it.
 */
class UpdatedAppDialogFragment : BaseDialogFragment<UpdatedAppDialogFragmentBinding, UpdatedAppViewModel>(
    UpdatedAppViewModel::class,
    R.layout.updated_app_dialog_fragment
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click dismisses the dialog, and no result is passed back.
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
