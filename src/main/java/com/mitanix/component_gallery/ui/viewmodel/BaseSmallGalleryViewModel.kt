package com.mitanix.component_gallery.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.domain.entity.Image

/**
 * A screen with a small gallery of photos the user adds (SmallGalleryAdapter): a tapped photo is
 * selected and opens the gallery bottom sheet, where it can be deleted.
 */
interface BaseSmallGalleryViewModel {
    val analyticsEventName: String?
    val images: MutableLiveData<out List<Image>>
    val emptyImages: LiveData<Boolean>
    val galleryBottomSheetVisible: LiveEvent<Boolean>
    var selectedGalleryImage: Image?

    fun onClickPhoto(image: Image) {
        selectedGalleryImage = image
        galleryBottomSheetVisible.value = true
    }

    /** Deletes image, or without one the selected image, and closes the bottom sheet. */
    fun onClickDeletePhoto(image: Image? = null) {
        val deleted = image ?: selectedGalleryImage
        setImages(images.value.orEmpty().filter { it != deleted })
        selectedGalleryImage = null
        galleryBottomSheetVisible.value = false
    }

    fun onPhotoAdded(photoUri: String) {
        setImages(images.value.orEmpty() + Image(uri = photoUri))
    }

    @Suppress("UNCHECKED_CAST")
    private fun setImages(list: List<Image>) {
        // A mutable list suits both forms the screens declare (List and MutableList).
        (images as MutableLiveData<List<Image>>).value = list.toMutableList()
    }
}
