/*
 * Lets the user pick a company, a building and a floor from three drop-down fields backed by
 * BuildingClarificationViewModel. Item clicks pass the chosen list position to the view model.
 * Observers on its list and selection LiveData rebuild each field's adapter, enable its container
 * only when it has entries, and show the selected item's name. A list with exactly one entry is
 * selected automatically, so the user never has to open a drop-down that holds a single choice.
 */
package com.mitanix.feature_auth.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.BuildingClarificationFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel

class BuildingClarificationFragment :
    BaseSwpFragment<BuildingClarificationFragmentBinding, BuildingClarificationViewModel>(
        BuildingClarificationViewModel::class,
        R.layout.building_clarification_fragment
    ) {
    override val analyticsScreenName: String = "Registration_FloorPicker"

    /**
     * Each position indexes the adapter built from the latest list in setupObservers, so the
     * select calls expect that index to match the view model's current list for that field.
     */
    private fun setupListeners() {
        with(binding) {
            autoCompleteCompany.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectCompany(position)
            }
            autoCompleteBuilding.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectBuilding(position)
            }
            autoCompleteFloor.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectFloor(position)
            }
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            companies.observe(viewLifecycleOwner) { companies ->
                binding.autoCompleteCompany.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.spinner_item,
                        R.id.spinnerItem,
                        companies?.map { it.name } ?: emptyList()
                    )
                )
                if (companies.size == 1) {
                    viewModel.selectCompany(0)
                }
                binding.spinnerCompany.isEnabled = companies.isNotEmpty()
            }

            // Every emission replaces the whole adapter, and a null list yields an empty adapter
            // rather than keeping old entries.
            buildings.observe(viewLifecycleOwner) { buildings ->
                binding.autoCompleteBuilding.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.spinner_item,
                        R.id.spinnerItem,
                        buildings?.map { it.name } ?: emptyList()
                    )
                )
                // With the safe call, a null list gives null == 1, which is false, so nothing is
                // auto-selected; a list holding one building calls selectBuilding(0).
                if (buildings?.size == 1) {
                    viewModel.selectBuilding(0)
                }
                // The container is disabled for both null and empty lists, and enabled for one
                // entry or more.
                binding.spinnerBuilding.isEnabled = !buildings.isNullOrEmpty()
            }

            floors.observe(viewLifecycleOwner) { floors ->
                binding.autoCompleteFloor.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.spinner_item,
                        R.id.spinnerItem,
                        floors?.map { it.name } ?: emptyList()
                    )
                )
                if (floors?.size == 1) {
                    viewModel.selectFloor(0)
                }
                binding.spinnerFloor.isEnabled = !floors.isNullOrEmpty()
            }

            // Passing false sets the text without filtering, so showing a selection does not pop
            // up a filtered drop-down; a null selection leaves the field empty.
            selectedCompany.observe(viewLifecycleOwner) { selectedCompany ->
                binding.autoCompleteCompany.setText(
                    selectedCompany?.name,
                    false
                )
            }

            selectedBuilding.observe(viewLifecycleOwner) { sb ->
                binding.autoCompleteBuilding.setText(
                    sb?.name,
                    false
                )
            }

            selectedFloor.observe(viewLifecycleOwner) { sf ->
                binding.autoCompleteFloor.setText(
                    sf?.name,
                    false
                )
            }
        }

    }

    /**
     * Both setups run after the base class's onViewCreated, and the observers use
     * viewLifecycleOwner, so they stop when the fragment's view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupObservers()
    }
}
