/*
 * Tracks, as LiveData, the three conditions the elevator list waits on: BLE support and state,
 * location permission, and the repository's region-entry flag. Bluetooth state is posted by
 * refreshFloors and by an exposed broadcast receiver, which the fragment must register. Location
 * permission is rechecked when the app state repository reports a fine location change. Between
 * onCreate and onDestroy a MediatorLiveData also listens to the Bluetooth and permission sources.
 * The class also calls an elevator through a use case and reports the outcome by toast, and it
 * persists the elevators-enabled preference.
 */
package com.mitanix.component_elevators.ui.viewmodel

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.domain.nav.ElevatorNavigator
import com.mitanix.component_elevators.domain.usecase.CallElevatorUseCase

import org.jetbrains.anko.runOnUiThread
import org.koin.core.component.inject
import splitties.toast.toast

class ElevatorListViewModel: BaseElevatorViewModel() {
	
	enum class IndicatorState {
		ON, OFF, NOT_SUPPORTED
	}
	
	// LAZY INJECTS
	private val appStateRepository by inject<AppStateRepository>()
	private val elevatorNavigator by inject<ElevatorNavigator>()
	private val callElevatorUseCase by inject<CallElevatorUseCase>()
	
	// LIVEDATA
	val bluetoothState = MutableLiveData<IndicatorState>()
	
	/**
	 * The value is computed at construction from the current grant, so observers get a permission
	 * state before any change event arrives.
	 */
	val locationPermissionState = MutableLiveData(
		if (hasLocationPermission(BaseApp.instance)) IndicatorState.ON else IndicatorState.OFF
	)
	    
	
	val enterLocationState = elevatorRepository.didEnterRegion
	
	private val stateMediator = MediatorLiveData<Boolean>()
	
	val hardwareServiceStateChangedBroadcastReceiver = object: BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			when (intent?.action) {
				BluetoothAdapter.ACTION_STATE_CHANGED -> {
					updateBluetoothState(context)
				}
			}
		}
	}
	val enableElevators = MutableLiveData(appStateRepository.loadPreference(PreferenceKey.ELEVATORS_ENABLED))
	
	init {
		// ===== MERGE MULTIPLE DATA SOURCES  ===== //
		stateMediator.apply {
			// This permanent observer keeps the mediator active. A MediatorLiveData only watches
			// its added sources while it has an active observer, so without this the source
			// callbacks would never run.
			observeForever { observed ->
				onEnterRegionObserved(observed)
			}
		}
	}
	
	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		
		appStateRepository.permissionGranted.observe(owner) { permission ->
			onPermissionGrantedChanged(permission)
		}
		
		stateMediator.addSource(bluetoothState) { observed ->
			onBluetoothSourceChanged(observed)
		}
		
		stateMediator.addSource(locationPermissionState) { observed ->
			onLocationPermissionSourceChanged(observed)
		}
	}
	
	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		
		appStateRepository.permissionGranted.removeObservers(owner)
		
		stateMediator.removeSource(bluetoothState)
		stateMediator.removeSource(locationPermissionState)
	}
	
	// ===== PERMISSION LISTENERS => refresh UI ===== //
	private fun onPermissionGrantedChanged(permission: Pair<String, Boolean>) {
		// Only fine location events trigger a recheck. The recheck accepts coarse or fine
		// permission, so ON means that either one is held.
		when(permission.first) {
			Manifest.permission.ACCESS_FINE_LOCATION -> {
				locationPermissionState.postValue(
					if (hasLocationPermission(BaseApp.instance)) IndicatorState.ON else IndicatorState.OFF
				)
			}
		}
	}
	
	// ===== HARDWARE SERVICE LISTENERS ===== //
	private fun updateBluetoothState(context: Context?) {
		// Using postValue lets this be called from the receiver and from refreshFloors alike, and
		// the value is delivered on the main thread.
		bluetoothState.postValue(
			when {
				// Support is tested first, so a device without BLE reads NOT_SUPPORTED no matter
				// whether BLE is enabled.
				!BleSupportHelper.supportsBle(context) -> IndicatorState.NOT_SUPPORTED
				BleSupportHelper.isBleEnabled(context) -> IndicatorState.ON
				else -> IndicatorState.OFF
			}
		)
	}
	
	// ===== INDICATOR VALUES OBSERVERS ===== //
	private fun onBluetoothSourceChanged(observed: IndicatorState) {
		onIndicatorChanged()
	}
	
	private fun onLocationPermissionSourceChanged(observed: IndicatorState) {
		onIndicatorChanged()
	}
	
	private fun onEnterRegionObserved(observed: Boolean) {
	}
	
	private fun onIndicatorChanged() {
	}
	
	/**
	 * The fragment calls this on view creation, which seeds bluetoothState before the receiver is
	 * registered in onResume.
	 */
	fun refreshFloors(context: Context) {
		updateBluetoothState(context)
		elevatorRepository.autoRefresh()
	}
	
	fun redirectToElevatorUpdateFragment() {
		elevatorNavigator.actionFromElevatorListToElevatorEdit()
	}
	
	private fun hasLocationPermission(context: Context): Boolean {
		val coarseLocationAllowed = context.checkPermission("android.permission.ACCESS_COARSE_LOCATION")
		val fineLocationAllowed = context.checkPermission("android.permission.ACCESS_FINE_LOCATION")
		return coarseLocationAllowed || fineLocationAllowed
	}
	
	fun callElevator(sourceFloor: ElevatorFloor, destinationFloor: ElevatorFloor) {
		// The result callback moves to the main thread before showing a toast. An Error with a
		// null user_message shows nothing.
		callElevatorUseCase.launch(CallElevatorUseCase.Input(
			sourceFloor,
			destinationFloor
		)) { result ->
			BaseApp.instance.runOnUiThread {
				when (result) {
					is CallElevatorUseCase.Result.Success -> {
						toast(R.string.elevator_label_elevatorComming)
					}
					is CallElevatorUseCase.Result.ConnectionFailed -> {
						toast(R.string.global_error_connectionError)
					}
					is CallElevatorUseCase.Result.Error -> {
						result.apiError.user_message?.let { toast(it) }
					}
				}
			}
		}
	}
	
	fun onCheckedChangedEnableElevators(checked: Boolean) {
		// The preference is saved before the LiveData is posted, so a later loadPreference agrees
		// with enableElevators.
		appStateRepository.savePreference(PreferenceKey.ELEVATORS_ENABLED, checked)
		enableElevators.postValue(checked)
	}
}
