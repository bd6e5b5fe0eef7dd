/*
 * Shows elevator floors in two lists, featured and other, each fed from view model LiveData
 * through its own ElevatorAdapter. The lists are visible only while the Bluetooth, location
 * permission and entered-region indicators are all ON; otherwise an error layout names the first
 * condition that is missing. The view model's Bluetooth broadcast receiver is registered in
 * onResume and unregistered in onPause, so Bluetooth changes are tracked only while the screen is
 * resumed.
 */
package com.mitanix.component_elevators.ui.fragment

import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.databinding.ElevatorListFragmentBinding
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel

import org.jetbrains.anko.setTextResource

class ElevatorListFragment: BaseElevatorFragment<ElevatorListFragmentBinding, ElevatorListViewModel>(
	classType = ElevatorListViewModel::class,
	layoutId = R.layout.elevator_list_fragment
) {
	override val analyticsScreenName: String? = null
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tying the menu to viewLifecycleOwner at RESUMED adds it when the view resumes and
		// removes it when the view falls below that state, so it needs no manual cleanup.
		requireActivity().addMenuProvider(object: MenuProvider {
			
			override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
				// Only the edit item is consumed; returning false for any other id lets other menu
				// handlers process it.
				return when (menuItem.itemId) {
					R.id.menu_elevator_list_edit -> {
						viewModel.redirectToElevatorUpdateFragment()
						true
					}
					else -> false
				}
			}
			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
				menuInflater.inflate(R.menu.elevator_list_menu, menu)
			}
		}, viewLifecycleOwner, Lifecycle.State.RESUMED)
		
		val adapterType = ElevatorAdapter.ElevatorAdapterType.STANDARD_BUTTON
		// The adapters must be set here because submitFeaturedFloors and submitOtherFloors cast
		// whatever adapter is current to ElevatorAdapter.
		binding.recyclerViewFeaturedFloors.adapter = ElevatorAdapter(adapterType, locationClickListener)
		binding.recyclerViewOtherFloors.adapter = ElevatorAdapter(adapterType, locationClickListener)
		
		// This can run before setupObservers because LiveData hands its latest value to observers
		// that are added later.
		viewModel.refreshFloors(view.context)
		
		setupToolbar()
		setupObservers()
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		viewModel.bluetoothState.removeObservers(viewLifecycleOwner)
		viewModel.locationPermissionState.removeObservers(viewLifecycleOwner)
		viewModel.enterLocationState.removeObservers(viewLifecycleOwner)
	}
	
	override fun setupObservers() {
		viewModel.bluetoothState.observe(viewLifecycleOwner) { observed ->
			onBluetoothStateChanged(observed)
		}
		
		viewModel.locationPermissionState.observe(viewLifecycleOwner) { observed ->
			onLocationPermissionStateChanged(observed)
		}
		
		viewModel.enterLocationState.observe(viewLifecycleOwner) { observed ->
			onEnterLocationStateChanged(observed)
		}
		
		viewModel.featuredFloorList.observe(viewLifecycleOwner) { observed ->
			submitFeaturedFloors(observed)
		}
		
		viewModel.otherFloorList.observe(viewLifecycleOwner) { observed ->
			submitOtherFloors(observed)
		}
	}
	
	override fun onResume() {
		super.onResume()
		requireContext().apply {
			registerReceiver(
				viewModel.hardwareServiceStateChangedBroadcastReceiver,
				IntentFilter().also { filter ->
					filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
				}
			)
		}
	}
	
	override fun onPause() {
		super.onPause()
		requireContext().unregisterReceiver(viewModel.hardwareServiceStateChangedBroadcastReceiver)
	}
	
	/**
	 * The floor is posted into the repository-held selectedFloor, so every view model built on
	 * BaseElevatorViewModel sees the same choice.
	 */
	private val locationClickListener: (ElevatorFloor) -> Unit = {
		Toast.makeText(requireContext(), "${it.name} ${getString(R.string.elevator_notification_titleBeaconDetected)}", Toast.LENGTH_SHORT).show()
		viewModel.selectedFloor.postValue(it)
	}
	
	/**
	 * Each of the three indicator handlers recomputes the layout from the current values of all
	 * three LiveData, so a single change is judged together with the others.
	 */
	private fun onBluetoothStateChanged(state: ElevatorListViewModel.IndicatorState) {
		refreshLayoutState()
	}
	
	private fun onLocationPermissionStateChanged(state: ElevatorListViewModel.IndicatorState) {
		refreshLayoutState()
	}
	
	private fun onEnterLocationStateChanged(state: ElevatorListViewModel.IndicatorState) {
		refreshLayoutState()
	}
	
	private fun refreshLayoutState() {
		val indicatorState = ElevatorListViewModel.IndicatorState.ON
		// A null value counts as not ON and keeps the error layout shown, as with bluetoothState
		// before its first post.
		val areElevatorsAvailable =
			viewModel.bluetoothState.value == indicatorState &&
			viewModel.locationPermissionState.value == indicatorState &&
			viewModel.enterLocationState.value == indicatorState
		
		when {
			areElevatorsAvailable -> {
				binding.layoutError.setGone()
				binding.mainLayout.setVisible()
			}
			else -> {
				with(binding) {
					textViewError.setTextResource(
						when {
							// The order of checks sets the priority. With location permission OFF
							// and Bluetooth OFF, the permission message is shown. With only the
							// region indicator not ON, the enter-location message is shown.
							viewModel.locationPermissionState.value != indicatorState -> R.string.elevator_state_locationPermission
							viewModel.bluetoothState.value != indicatorState -> R.string.elevator_state_bluetooth
							viewModel.enterLocationState.value != indicatorState -> R.string.elevator_state_enterLocation
							else -> R.string.placeholder_empty_text
						}
					)
					
					layoutError.setVisible()
					mainLayout.setGone()
				}
			}
		}
	}
	
	private fun submitFeaturedFloors(featuredFloors: List<ElevatorFloor>) {
		(binding.recyclerViewFeaturedFloors.adapter as ElevatorAdapter).submitList(featuredFloors)
	}
	
	private fun submitOtherFloors(otherFloors: List<ElevatorFloor>) {
		(binding.recyclerViewOtherFloors.adapter as ElevatorAdapter).submitList(otherFloors)
	}
}
