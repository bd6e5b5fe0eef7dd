package com.mitanix.component_gallery.ui.viewmodel

import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_gallery.data.mapper.GalleryMapper

/**
 * The gallery passed in the arguments under "galleryJson": its images, the page shown (starting at
 * its initial position) and the title "page / count".
 */
class GalleryViewModel(override val arguments: Bundle?) : BaseFragmentViewModel() {

    private val gallery = arguments?.getString("galleryJson")?.let(GalleryMapper::fromJson)

    val images = MutableLiveData<List<Image>?>(gallery?.images)

    val position = MutableLiveData(gallery?.initialPosition ?: 0)

    val title: LiveData<SpannableString> = Transformations.map(position) {
        SpannableString("${it + 1} / ${images.value?.size ?: 0}")
    }

    fun updatePosition(position: Int) {
        this.position.value = position
    }
}
