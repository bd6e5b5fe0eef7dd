package com.mitanix.baseapp.domain.utils

/**
 * How the image server fits a thumbnail to the size asked for; modeName fills <mode> in a
 * thumbnail pattern.
 */
enum class ImageCropModes(val modeName: String) {
    RESIZE("resize")
}
