/*
 * Drives a profile-editing screen in which a building dropdown feeds a floor dropdown, with a
 * full-name error and a notification switch bound to the same view model. Company detail fills the
 * building list. Picking a building posts selectedBuilding, whose observer fills the floor list
 * from that building's child locations. Picking a floor posts selectedFloor, which sets the floor
 * text. Floor clicks read selectedBuilding's current value, so a building must be chosen first,
 * and all observers end with the view lifecycle.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.EditMyProfileFragmentBinding
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class EditMyProfileFragment : BaseSwpFragment<EditMyProfileFragmentBinding, EditMyProfileViewModel>(EditMyProfileViewModel::class, R.layout.edit_my_profile_fragment) {
    override val analyticsScreenName: String? get() {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        bindDropdownListeners()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun bindDropdownListeners() {
        binding.autoCompleteBuilding.setOnItemClickListener { parent, view, position, id ->
            onBuildingSelected(parent, view, position, id)
        }

        binding.autoCompleteFloor.setOnItemClickListener { parent, view, position, id ->
            onFloorSelected(parent, view, position, id)
        }
    }

    private fun onBuildingSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The click position indexes locations directly because populateBuildingList built the
        // adapter from this same list in the same order; a null detail or list posts nothing.
        viewModel.userCompanyDetail.value?.locations?.get(position)?.let {
            viewModel.selectedBuilding.postValue(it)
        }
    }

    private fun onFloorSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Floors are the chosen building's child locations, so with no building selected the click
        // posts nothing.
        viewModel.selectedBuilding.value?.locations?.get(position)?.let {
            viewModel.selectedFloor.postValue(it)
        }
    }

    private fun setupObservers() {
        viewModel.userCompanyDetail.observe(viewLifecycleOwner, Observer { detail ->
            populateBuildingList(detail)
        })

        viewModel.selectedBuilding.observe(viewLifecycleOwner, Observer { location ->
            populateFloorList(location)
        })

        viewModel.selectedFloor.observe(viewLifecycleOwner, Observer { location ->
            setFloorText(location)
        })

        viewModel.fullNameInputError.observe(viewLifecycleOwner, Observer { stringResourceId ->
            showFullNameError(stringResourceId)
        })

        viewModel.notificationPermissions.observe(viewLifecycleOwner, Observer { notificationPermissions ->
            renderNotificationPermissions(notificationPermissions)
        })
    }

    // Only the first permission is shown, as the special offers switch.
    private fun renderNotificationPermissions(list: List<NotificationPermission>?) {
        // Clearing first stops each new emission from stacking another switch; a null or empty
        // list leaves the container empty.
        binding.layoutNotificationPermissions.removeAllViews()
        list?.firstOrNull()?.let { permission ->
            (layoutInflater.inflate(R.layout.item_notification_permission_switch, null) as SwitchMaterial).apply {
                tag = permission.uuid
                // The initial state is set before the change listener is attached, so it does not
                // send an update back to the view model.
                isChecked = permission.enabled
                text = getString(R.string.profile_special_offers_question)
                onCheckedChange { _, isChecked -> viewModel.updateNotificationPermission(permission, isChecked) }
            }.run(binding.layoutNotificationPermissions::addView)
        }
    }

    private fun populateFloorList(location: Location?) {
        // Passing false to setText skips filtering, so the building text is written without
        // narrowing its dropdown; a null location gives an empty floor adapter.
        binding.autoCompleteFloor.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_item, R.id.spinnerItem, location?.locations?.map { it.name } ?: emptyList<String>()))
        binding.autoCompleteBuilding.setText(location?.name, false)
    }

    private fun populateBuildingList(detail: CompanyDetail?) {
        binding.autoCompleteBuilding.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_item, R.id.spinnerItem, detail?.locations?.map { it.name } ?: emptyList<String>()))
    }

    private fun setFloorText(location: Location?) {
        binding.autoCompleteFloor.setText(location?.name, false)
    }

    private fun showFullNameError(stringResourceId: Int?) {
        // A null resource id clears the error on the input layout; any other id is resolved to its
        // string.
        binding.inputLayoutFullName.error = if (stringResourceId != null) {
            getString(stringResourceId)
        } else {
            null
        }
    }
}
