/*
 * A filter screen for place categories, driven entirely by view-model LiveData. A category set
 * rebuilds the chip group, and a count updates the filter button label. Select-all and clear flags
 * toggle every existing chip. Each chip's check change goes back to the view model with the
 * category id carried in the chip tag, so the view model remains the source of the selection.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.mitanix.baseapp.domain.utils.createChipView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AmenitiesFilterFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class AmenitiesFilterFragment :
    BaseSwpToolbarFragment<AmenitiesFilterFragmentBinding, AmenitiesFilterViewModel>(
        AmenitiesFilterViewModel::class,
        R.layout.amenities_filter_fragment
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
    }

    private fun setupObservers() {
        viewModel.categoryItems.observe(viewLifecycleOwner, ::renderCategoryChips)
        viewModel.filteredItemsCount.observe(viewLifecycleOwner, ::updateFilterButtonText)
        viewModel.checkedAllCategories.observe(viewLifecycleOwner, ::selectAllChips)
        viewModel.checkedNoCategories.observe(viewLifecycleOwner, ::clearChipSelection)
    }

    private fun updateFilterButtonText(filteredItemsCount: Int?) {
        // A null count leaves the button text as it is.
        filteredItemsCount ?: return
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 3 selects the plural form with "3" in it.
        binding.btnFilter.text = resources.getQuantityString(
            R.plurals.places_filter_action_show,
            filteredItemsCount,
            filteredItemsCount
        )
    }

    private fun renderCategoryChips(items: Set<PlaceCategory>) {
        // Chips are fully rebuilt on each emission, with checked states taken from
        // selectedCategoryIdList. If that list is null, the group stays empty.
        binding.chipGroupCategories.removeAllViews()
        viewModel.selectedCategoryIdList.value?.let { selectedIds ->
            items.map { item ->
                createChipView(
                    requireContext(),
                    chipTag = item.id,
                    chipName = item.name,
                    checked = selectedIds.contains(item.id)
                )
                    .apply {
                        chipIcon = item.iconType.iconResId?.let { iconResId ->
                            ContextCompat.getDrawable(requireContext(), iconResId)
                        }
                        // The handler casts the chip's tag back to Long, relying on the category
                        // id passed as chipTag.
                        onCheckedChange { buttonView, isChecked ->
                            viewModel.onFilterCheckedChange(buttonView?.tag as Long, isChecked)
                        }
                    }
            }.forEach(binding.chipGroupCategories::addView)
        }

    }

    private fun selectAllChips(selectAll: Boolean?) {
        selectAll ?: return
        // Setting isChecked fires each chip's onCheckedChange handler, so selecting all reports
        // every chip whose state changes to the view model. False or null values do nothing here.
        if (selectAll && binding.chipGroupCategories.childCount > 0) {
            binding.chipGroupCategories.children.forEach { (it as Chip).isChecked = true }
        }
    }

    private fun clearChipSelection(clearAll: Boolean?) {
        clearAll ?: return
        if (clearAll && binding.chipGroupCategories.childCount > 0) {
            binding.chipGroupCategories.children.forEach { (it as Chip).isChecked = false }
        }
    }

    override val toolbarTitleResId: Int get() = R.string.places_filter_label_title

    override val analyticsScreenName: String get() = "About_Neighbourhood_Filters"

}
