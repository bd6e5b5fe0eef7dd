package com.mitanix.component_gallery.ui.adapter

/**
 * Handed to loadImage as its onImageLoaded callback: runs onImageLoaded (if any) once the image
 * has loaded or failed.
 */
class ImageLoadedListener(private val onImageLoaded: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onImageLoaded?.invoke()
    }
}
