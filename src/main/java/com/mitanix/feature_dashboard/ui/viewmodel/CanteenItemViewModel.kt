/*
 * Backs one canteen card: a Canteen from the arguments bundle is exposed with its chosen lunch
 * menus as LiveData, and one menu item is tracked as a toggled selection. Adding a photo prepends
 * it to that menu's images, reposts the list and starts an upload through the injected use case,
 * whose in-progress map feeds uploadingImages.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.work.WorkManager
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CanteenItemViewModel(arguments: Bundle) : KoinComponent {
    val canteenItem = MutableLiveData<Canteen>()
    val lunchMenuList = MutableLiveData<List<LunchMenu>>()
    private val uploadImageUseCase: UploadImageUseCase by inject()
    private val workManager by inject<WorkManager>()
    /**
     * Long.MIN_VALUE stands for no selected item; see updateSelectedLunchMenuItem.
     */
    var selectedLunchMenuItem: Long = Long.MIN_VALUE

    init {
        val canteenItemArgument = arguments.getSerializable("canteenItem") as? Canteen
        if (canteenItemArgument != null) {
            // Today's menus win over permanent ones; null or empty lists fall through to an empty
            // list.
            val menuList: List<LunchMenu> = when {
                !canteenItemArgument.todayLunchMenus.isNullOrEmpty() -> canteenItemArgument.todayLunchMenus!!
                !canteenItemArgument.permanentMenus.isNullOrEmpty() -> canteenItemArgument.permanentMenus!!
                else -> listOf()
            }
            // postValue delivers later on the main thread, so value can still be null just after
            // construction.
            lunchMenuList.postValue(menuList)
            canteenItem.postValue(canteenItemArgument)
        }
    }

    val uploadingImages: LiveData<Map<Long, List<String>>> =
        Transformations.map(uploadImageUseCase.uploadInProgress) {
            it.toImageUrlLists()
        }

    /**
     * Keeps each outer key and replaces its inner map with that map's values, dropping the inner
     * keys.
     */
    private fun Map<Long, Map<Long, String>>.toImageUrlLists(): Map<Long, List<String>> =
            mapValues { (_, map) -> map.values.toList() }

    fun onPhotoAdded(lunchMenu: LunchMenu, photoUri: String) {
        val updatedList = mutableListOf<LunchMenu>()
        val addedPhoto = Image(url = photoUri)

        // If no list has been delivered yet, updatedList stays empty and an empty list is posted.
        lunchMenuList.value?.let {
            updatedList.addAll(it)
            val lunchWithUpdates = mutableListOf<Image>().apply {
                add(addedPhoto)
                addAll((lunchMenu.images ?: emptyList()).toMutableList())
            }
            // addAll copies references, so the matching element in the current list gets the new
            // images too.
            updatedList[updatedList.indexOf(lunchMenu)].images = lunchWithUpdates

        }

        lunchMenuList.postValue(updatedList)

        val input = UploadImageUseCase.Input(
                lunchMenu.id,
                listOf(addedPhoto),
                PhotoUploadApi.Target.CANTEEN_LUNCH_MENU,
                workManager
        )

        // Only the new photo is uploaded, under the menu id; the completion callback does nothing.
        uploadImageUseCase.launch(input) { }
    }

    private val dashboardNavigator by inject<DashboardNavigator>()

    fun onCanteenHeaderClicked() {
        canteenItem.value?.let {
            dashboardNavigator.actionFromDashboardToCanteenDetail(it.id)
        }
    }

    /**
     * With 5 selected, passing 5 clears the selection to Long.MIN_VALUE and passing 7 selects 7;
     * any current value at or below zero counts as nothing selected.
     */
    fun updateSelectedLunchMenuItem(selectedItemId: Long): Long {
        selectedLunchMenuItem = when {
            selectedLunchMenuItem <= 0 -> selectedItemId
            selectedLunchMenuItem == selectedItemId -> Long.MIN_VALUE
            else -> selectedItemId
        }
        return selectedLunchMenuItem
    }
}
