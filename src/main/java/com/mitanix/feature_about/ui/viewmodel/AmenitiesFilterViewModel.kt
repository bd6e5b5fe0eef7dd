/*
 * Drives the place category filter. The category list, the selected category ids and the matching
 * places all come from the places repository. Check box changes and the all or none buttons
 * replace the selected id set, and derived flags and a result count follow it. The repository
 * refreshes on every resume, and confirming posts the selection back to the repository before
 * opening the map.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AmenitiesFilterViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    private val navigator: AboutNavigator by inject()
    private val placesRepository: PlacesRepository by inject()

    /**
     * Both are read from the repository once, when this view model is built, and the filter writes
     * its selection into the second one.
     */
    val categoryItems: MutableLiveData<Set<PlaceCategory>> = placesRepository.categoryList
    val selectedCategoryIdList: MutableLiveData<Set<Long>> = placesRepository.selectedCategoryIdList
    val filteredItemsCount: LiveData<Int> = Transformations.map(placesRepository.selectedPlaces) {
        it?.size ?: 0
    }

    /**
     * Compares only sizes, and is recomputed only when the selection changes. With five categories
     * and five selected ids it gives true. It also gives true when both values are null.
     */
    val checkedAllCategories: LiveData<Boolean> =
        Transformations.map(selectedCategoryIdList) { it?.size == categoryItems.value?.size }
    /**
     * Gives null rather than false while the selection itself is null.
     */
    val checkedNoCategories: LiveData<Boolean> =
        Transformations.map(selectedCategoryIdList) { it?.isEmpty() }

    /**
     * Builds a new set from the current selection and posts it, so observers see it later and not
     * at once. If there is no selection yet, the tap is ignored. For example, {1, 2} with id 3
     * checked becomes {1, 2, 3}.
     */
    fun onFilterCheckedChange(categoryId: Long, isChecked: Boolean) {
        selectedCategoryIdList.value?.let { selectedCategoryIdList ->
            selectedCategoryIdList.toMutableSet().let { newSelectedCategoryIdList ->
                if (isChecked) {
                    if (!selectedCategoryIdList.contains(categoryId)) {
                        newSelectedCategoryIdList.add(categoryId)
                    }
                } else {
                    if (selectedCategoryIdList.contains(categoryId)) {
                        newSelectedCategoryIdList.remove(categoryId)
                    }
                }

                this.selectedCategoryIdList.postValue(newSelectedCategoryIdList)
            }
        }
    }

    fun onClickAllCategories() {
        // Sets the selection to null if the categories have not loaded yet.
        selectedCategoryIdList.value = categoryItems.value?.map { it.id }?.toSet()
    }

    fun onClickNoCategories() {
        selectedCategoryIdList.value = setOf()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Runs on each resume, so returning to this screen asks the repository for fresh places.
        placesRepository.autoRefresh()
    }

    fun onClickShowSelectedPlaces() {
        sendAnalytics(action = "FilterTap", context = "places")

        // A null selection is not posted, but navigation still happens.
        selectedCategoryIdList.value?.let {
            placesRepository.selectedCategoryIdList.postValue(it)
        }

        navigator.actionFromAmenitiesFilterToAmenitiesMap()
    }
}
