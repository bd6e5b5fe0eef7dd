/*
 * Edit screen that lists every floor with the FEATURE layout and passes a tapped star's floor to
 * viewModel.changeFeatureElevatorFloor. In onViewCreated the order is adapter first, then toolbar,
 * then observers. The adapter must exist before allFloorList emits, because updateFloorList casts
 * the RecyclerView's adapter to ElevatorAdapter. Each emission replaces the shown list.
 */
package com.mitanix.component_elevators.ui.fragment

import android.os.Bundle
import android.view.View
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.databinding.ElevatorEditFragmentBinding
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.adapter.ElevatorAdapter
import com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel

class ElevatorEditFragment : BaseElevatorFragment<ElevatorEditFragmentBinding, ElevatorEditViewModel>(
    ElevatorEditViewModel::class, R.layout.elevator_edit_fragment
) {

    override val analyticsScreenName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With FEATURE, whole-row clicks are disabled, so only the star icon triggers the
        // callback.
        binding.recyclerViewFloors.adapter =
            ElevatorAdapter(
                elevatorAdapterType = ElevatorAdapter.ElevatorAdapterType.FEATURE,
                onElevatorClicked = { floor -> viewModel.changeFeatureElevatorFloor(floor) })

        setupToolbar()
        setupObservers()
    }

    override fun setupObservers() {
        viewModel.allFloorList.observe(viewLifecycleOwner) { floors ->
            updateFloorList(floors)
        }
    }

    /**
     * submitList hands the list to the base adapter built with DiffCallback. The following
     * notifyDataSetChanged then rebinds every visible row, whatever the diff found.
     */
    private fun updateFloorList(floorList: List<ElevatorFloor>) {
        (binding.recyclerViewFloors.adapter as ElevatorAdapter).submitList(floorList)
        (binding.recyclerViewFloors.adapter as ElevatorAdapter).notifyDataSetChanged()
    }

}
