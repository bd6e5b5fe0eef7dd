/*
 * Shows one switch per notification permission that the view model publishes, and reports each
 * toggle back to the view model. Every time the observed list changes, the container is cleared
 * and all the switches are inflated again from the new list. Because the switches are rebuilt
 * rather than updated, the view model's list is the only source of their checked state.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.NotificationConfigFragmentBinding
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class NotificationConfigFragment :
        BaseSwpFragment<NotificationConfigFragmentBinding, NotificationConfigViewModel>(
                classType = NotificationConfigViewModel::class,
                layoutId = R.layout.notification_config_fragment
        ) {

    override val analyticsScreenName: String? = null

    /**
     * A null list leaves the container empty, because the views are removed before the null check.
     */
    private fun updatePermissionSwitches(notificationPermissions: List<NotificationPermission>?) {
        binding.layoutNotificationPermissions.removeAllViews()
        notificationPermissions?.forEach {
            val switchView = layoutInflater.inflate(
                    R.layout.item_notification_permission_switch,
                    null
            ) as SwitchMaterial
            // The checked state is set before the listener is attached, so filling in the initial
            // value does not report a change to the view model.
            switchView.isChecked = it.enabled
            // When a permission has no name, the switch keeps whatever text the item layout
            // defines.
            it.name?.let { text -> switchView.text = text }
            // The lambda captures this loop's permission, so each switch reports changes for its
            // own entry.
            switchView.onCheckedChange { _, checked -> viewModel.onNotificationPermissionChanged(it, checked) }
            binding.layoutNotificationPermissions.addView(switchView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.notificationPermissions.observe(viewLifecycleOwner) {
            updatePermissionSwitches(
                    it
            )
        }
    }
}
