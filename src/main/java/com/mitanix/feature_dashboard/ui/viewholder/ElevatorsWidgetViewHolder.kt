/*
 * Shows the elevator dashboard widget: a settings panel with Bluetooth, location-permission and
 * near-elevator indicators, and a floor list that replaces the panel once all three are ON. bind
 * registers a Bluetooth state receiver, asks the view model to refresh floors, wires the enable
 * switch and floor adapter, and subscribes to five LiveData streams. Each stream uses the hosting
 * context as its lifecycle owner. Each observer updates one view, and updateIndicator recomputes
 * which panel is visible from all three indicator states. recycle undoes bind by unregistering the
 * receiver and removing the observers.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel.IndicatorState
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.koin.core.component.inject

class ElevatorsWidgetViewHolder(
    private val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool
) : BaseWidgetViewHolder<WidgetContent>(item) {

    /**
     * Resolved lazily through Koin, so the view model is obtained on first access during bind.
     */
    private val viewModel by inject<ElevatorListViewModel>()

    private val headerText = item.findViewById<TextView>(R.id.txtWidgetHeader)
    private val enableSwitch = item.findViewById<SwitchMaterial>(R.id.switchEnableScanning)
    private val elevatorsRecyclerView = item.findViewById<RecyclerView>(R.id.elevatorsRecyclerView)
    private val settingsLayout = item.findViewById<LinearLayout>(R.id.layoutSettings)
    private val floorsLayout = item.findViewById<LinearLayout>(R.id.layoutFloors)
    private val cardView = item.findViewById<MaterialCardView>(R.id.cardView)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The receiver belongs to the view model; it is registered here and unregistered in
        // recycle, so these two calls must stay paired.
        item.context.registerReceiver(
            viewModel.hardwareServiceStateChangedBroadcastReceiver,
            IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }
        )
        viewModel.refreshFloors(item.context)
        headerText.setText(R.string.dashboard_elevators)
        cardView.setOnClickListener { onCardClicked(it) }
        enableSwitch.onCheckedChange { _, isChecked ->
            viewModel.onCheckedChangedEnableElevators(isChecked)
        }
        // A new adapter is created on each bind; a real floor triggers an elevator call, while the
        // synthetic entry with id -1 added by applyFeaturedFloors opens the full elevator screen
        // instead.
        elevatorsRecyclerView.adapter = ElevatorAdapter(ElevatorAdapter.ElevatorAdapterType.STANDARD) {
            // A negative id marks the "other" entry, which opens the full elevator screen
            if (it.id > -1) {
                // selectedFloor must already hold a value when a floor is tapped, or the !! throws
                // NullPointerException.
                viewModel.callElevator(viewModel.selectedFloor.value!!, it)
            } else {
                onActionClickListener.onElevatorWidgetClicked()
            }
        }
        // Sharing the outer pool lets floor item views be reused across the nested list and other
        // rows.
        elevatorsRecyclerView.setRecycledViewPool(outerRecycledViewPool)
        observeStates()
    }

    override fun recycle() {
        // If unregisterReceiver throws IllegalArgumentException because no receiver was
        // registered, removeObservers is not reached; both caught exceptions are ignored.
        try {
            item.context.unregisterReceiver(viewModel.hardwareServiceStateChangedBroadcastReceiver)
            removeObservers()
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    private fun observeStates() {
        // The context is cast to LifecycleOwner, so it must implement that interface or this
        // throws ClassCastException. Observers stay attached until recycle removes them or the
        // owner is destroyed.
        viewModel.bluetoothState.observe(item.context as LifecycleOwner, Observer { applyBluetoothState(it) })
        viewModel.locationPermissionState.observe(item.context as LifecycleOwner, Observer { applyLocationPermissionState(it) })
        viewModel.enterLocationState.observe(item.context as LifecycleOwner, Observer { applyEnterLocationState(it) })
        viewModel.enableElevators.observe(item.context as LifecycleOwner, Observer { applyEnableElevators(it) })
        viewModel.featuredFloorList.observe(item.context as LifecycleOwner, Observer { applyFeaturedFloors(it) })
    }

    private fun removeObservers() {
        // removeObservers drops every observer tied to this owner on each stream, not only the
        // ones this holder added.
        viewModel.bluetoothState.removeObservers(item.context as LifecycleOwner)
        viewModel.locationPermissionState.removeObservers(item.context as LifecycleOwner)
        viewModel.enterLocationState.removeObservers(item.context as LifecycleOwner)
        viewModel.enableElevators.removeObservers(item.context as LifecycleOwner)
        viewModel.featuredFloorList.removeObservers(item.context as LifecycleOwner)
    }

    private fun applyBluetoothState(state: IndicatorState) {
        // Tapping the Bluetooth indicator opens the system prompt to turn Bluetooth on; the
        // callback is passed only while the state is OFF.
        val onClickCallback = {
            item.context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
        updateIndicator(
            R.id.txtBluetoothIndicator,
            state,
            item.context.getString(R.string.elevator_indicator_bluetoothOn),
            item.context.getString(R.string.elevator_indicator_bluetoothOff),
            if (state == IndicatorState.OFF) onClickCallback else null
        )
    }

    private fun applyLocationPermissionState(state: IndicatorState) {
        val onClickCallback: () -> Unit = {}
        updateIndicator(
            R.id.txtLocationPermissionIndicator,
            state,
            item.context.getString(R.string.elevator_indicator_locationPermissionGranted),
            item.context.getString(R.string.elevator_indicator_locationPermissionNotGranted),
            if (state == IndicatorState.OFF) onClickCallback else null
        )
    }

    private fun applyEnterLocationState(state: IndicatorState) {
        // The near-elevator indicator never gets a click action, so it is always non-clickable.
        updateIndicator(
            R.id.txtNearElevatorIndicator,
            state,
            item.context.getString(R.string.elevator_indicator_youAreNearTheElevator),
            item.context.getString(R.string.elevator_indicator_getNearTheElevator),
            null
        )
    }

    private fun applyEnableElevators(enabled: Boolean) {
        // Setting isChecked here fires the onCheckedChange listener when the value changes, which
        // reports the same value back to the view model.
        enableSwitch.isChecked = enabled
    }

    private fun applyFeaturedFloors(elevatorFloors: List<ElevatorFloor>) {
        // Lists longer than two floors are shown unchanged; otherwise an "other" entry with id -1
        // is appended. Example: [A, B] becomes [A, B, other], and an empty list becomes [other].
        val modifiedList: List<ElevatorFloor> = if (elevatorFloors.size > 2) {
            elevatorFloors
        } else {
            elevatorFloors.take(2).toMutableList().apply {
                add(ElevatorFloor(-1L, item.context.getString(R.string.elevator_action_other), arrayOf()))
            }
        }
        (elevatorsRecyclerView.adapter as ElevatorAdapter).submitList(modifiedList)
    }

    private fun updateIndicator(
        @IdRes viewId: Int,
        indicatorState: IndicatorState,
        successText: String,
        errorText: String,
        safeOnClickCallback: (() -> Unit)?
    ) {
        // Visibility depends on the current values of all three states, not just the one being
        // updated; a state that has not emitted yet is null and counts as not ON. Example:
        // Bluetooth ON, permission ON and near OFF keep the settings panel visible.
        if (viewModel.bluetoothState.value == IndicatorState.ON &&
            viewModel.locationPermissionState.value == IndicatorState.ON &&
            viewModel.enterLocationState.value == IndicatorState.ON
        ) {
            settingsLayout.setGone()
            floorsLayout.setVisible()
        } else {
            settingsLayout.setVisible()
            floorsLayout.setGone()
        }

        (item.findViewById<View>(viewId) as? TextView)?.run {
            // Any state other than ON gets the error icon and errorText.
            val iconId = if (indicatorState == IndicatorState.ON) R.drawable.ic_success_indicator else R.drawable.ic_error_indicator
            setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, iconId), null, null, null)
            text = when (indicatorState) {
                IndicatorState.ON -> successText
                else -> errorText
            }
            if (safeOnClickCallback != null) {
                isClickable = true
                isFocusable = true
                setOnClickListener { safeOnClickCallback() }
                // Resolves the theme's selectableItemBackground to a resource id so a clickable
                // indicator shows the standard touch feedback.
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                setBackgroundResource(outValue.resourceId)
            } else {
                isClickable = false
                isFocusable = false
                setOnClickListener(null)
                // Resetting to a transparent background keeps a reused indicator from showing the
                // touch-feedback background it had while clickable.
                backgroundColorResource = R.color.color_transparent
            }
        }
    }

    /**
     * The tapped view is ignored; any tap on the card opens the full elevator screen through the
     * adapter listener.
     */
    private fun onCardClicked(it: View) {
        onActionClickListener.onElevatorWidgetClicked()
    }

}
