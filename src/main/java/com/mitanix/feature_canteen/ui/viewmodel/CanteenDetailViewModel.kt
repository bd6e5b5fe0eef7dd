/*
 * Backs the canteen detail screen: it resolves a canteen id from the arguments, gets a
 * CanteenRepository for that id through Koin and derives LiveData from the repository's entity.
 * Mapping that entity also picks the lunch menus to show and posts them to lunchMenuList, so the
 * menu list only updates while canteenDetail is observed. A photo added to a menu appears in
 * lunchMenuList at once and is then passed to the upload use case, whose in-progress map is
 * exposed as uploadingImages. The selected menu item id is held here so a repeat tap can clear it.
 */
package com.mitanix.feature_canteen.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.work.WorkManager
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import com.mitanix.baseapp.ui.nav.DeepLink.getDeepLinkExtras
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_canteen.data.CanteenRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CanteenDetailViewModel(
    private val initialArguments: Bundle?
) : BaseSwpFragmentViewModel() {

    override val arguments get() = initialArguments
    override val analyticsEventName: String? = null

    private val uploadImageUseCase: UploadImageUseCase by inject()

    /**
     * Keeps the outer keys and turns each inner map into a list of its values, e.g. {5: {a: img1,
     * b: img2}} becomes {5: [img1, img2]}.
     */
    val uploadingImages = Transformations.map(uploadImageUseCase.uploadInProgress) {
        it.mapValues { it.value.values.toList() }
    }

    /**
     * Uses the canteenItemId argument if it is positive, else the same key from the deep link
     * extras if positive, else 0; e.g. an argument of 0 with a deep link value of 12 gives 12. It
     * must be set before canteenDetail, whose initializer triggers the lazy repository lookup that
     * reads it.
     */
    private val canteenItemId = (arguments?.getLong("canteenItemId")?.takeIf { it > 0 }
        ?: arguments?.let { it.getDeepLinkExtras()?.getLong("canteenItemId")?.takeIf { it > 0 } }
        ?: 0L)

    private val canteenRepository: CanteenRepository by inject { parametersOf(canteenItemId) }
    private val workManager: WorkManager by inject()

    val canteenDetail = Transformations.map(canteenRepository.entity) { canteen ->
        selectLunchMenus(canteen)
    }

    val canteenDetailAnnotation = Transformations.map(canteenRepository.entity) { canteen ->
        canteen?.annotation?.let {
            markdown.toMarkdown(it)
        }
    }

    val lunchMenuList = MutableLiveData<List<LunchMenu>>()

    /**
     * Long.MIN_VALUE stands for no selected item.
     */
    private var selectedItemId = Long.MIN_VALUE
    var selectedLunchMenuItem: Long
        get() = selectedItemId
        set(value) {
            selectedItemId = value
        } 

    init {
        setBlockingProgressLiveData(canteenRepository.fetching)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        canteenRepository.autoRefresh()
    }

    /**
     * Returns the canteen unchanged and posts today's lunch menus if any, else the permanent
     * menus, else an empty list, which is also what a null canteen gives.
     */
    private fun selectLunchMenus(canteen: Canteen?): Canteen? {
        return canteen.also {
            val selectedLunchMenus = when {
                !canteen?.todayLunchMenus.isNullOrEmpty() -> canteen?.todayLunchMenus
                !canteen?.permanentMenus.isNullOrEmpty() -> canteen?.permanentMenus
                else -> emptyList()
            }
            selectedLunchMenus.let { selectedLists ->
                lunchMenuList.postValue(selectedLists)
            }
        }
    }

    fun onPhotoAdded(lunchMenu: LunchMenu, photoUri: String) {
        // optimistic update to view model
        val lunchMenuItems = mutableListOf<LunchMenu>()
        val localImage = Image(uri = photoUri)
        // With no current value, the list stays empty and an empty list is posted.
        lunchMenuList.value?.let {
            lunchMenuItems.addAll(it)
            // The new local image goes first, ahead of the menu's existing images.
            val list = mutableListOf<Image>(localImage).apply { addAll(lunchMenu.images ?: listOf()) }
            val index = lunchMenuItems.indexOf(lunchMenu)
            // The copied list holds the same LunchMenu instances, so this changes the menu object
            // itself.
            lunchMenuItems[index].images = list
        }
        lunchMenuList.postValue(lunchMenuItems)

        // Only the new local image is uploaded for this menu id, and the result callback does
        // nothing.
        uploadImageUseCase.launch(
            UploadImageUseCase.Input(
                entityId = lunchMenu.id,
                imageList = listOf(localImage),
                target = PhotoUploadApi.Target.CANTEEN_LUNCH_MENU,
                workManager = workManager
            ),
            onResult = {}
        )
    }

    // Selecting the already selected item clears the selection.
    fun updateSelectedLunchMenuItem(selectedItemId: Long): Long {
        // With 7 selected, passing 7 gives Long.MIN_VALUE and passing 9 gives 9; an id of 0 or
        // below is never cleared this way.
        val newSelection =
            if (selectedLunchMenuItem > 0 && selectedLunchMenuItem == selectedItemId) Long.MIN_VALUE else selectedItemId
        selectedLunchMenuItem = newSelection
        return newSelection
    }

    /**
     * Each flag is true only for a non-blank value, and false when the canteen is null.
     */
    val callVisible: LiveData<Boolean> = Transformations.map(canteenDetail) { it?.phone.isNullOrBlank().not() }
    val webVisible: LiveData<Boolean> = Transformations.map(canteenDetail) { it?.url.isNullOrBlank().not() }
    val emailVisible: LiveData<Boolean> = Transformations.map(canteenDetail) { it?.email.isNullOrBlank().not() }
}
