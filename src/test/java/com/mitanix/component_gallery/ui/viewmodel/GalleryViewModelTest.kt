/*
 * Builds GalleryViewModel from the same bundle shape the gallery dialog uses and checks the images
 * it exposes and the page titles it emits as the position changes.
 */
package com.mitanix.component_gallery.ui.viewmodel

import androidx.core.os.bundleOf
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_gallery.data.mapper.GalleryMapper
import com.mitanix.component_gallery.domain.entity.Gallery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryViewModelTest {

    @Test
    fun theGalleryOpensOnTheTappedImageAndTitlesThePageShown() {
        // The three images get ids 1 to 3, so their order can be checked after the JSON round
        // trip.
        val images = (1L..3L).map { Image(url = "http://127.0.0.1:8089/photos/$it", id = it) }
        // The arguments as showGalleryDialog builds them for a tap on the second image.
        val viewModel = GalleryViewModel(bundleOf("galleryJson" to GalleryMapper.toJson(Gallery(images, 1))))
        val titles = mutableListOf<String>()
        // observeForever records every title emitted, starting with the one for the initial
        // position.
        viewModel.title.observeForever { titles += it.toString() }

        viewModel.updatePosition(2)

        assertEquals(images, viewModel.images.value)
        // The start index 1 gives "2 / 3" and updatePosition(2) gives "3 / 3": the page shown is
        // one-based, over the total count.
        assertEquals(listOf("2 / 3", "3 / 3"), titles)
    }
}
