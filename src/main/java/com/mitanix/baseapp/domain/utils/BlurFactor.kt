package com.mitanix.baseapp.domain.utils

/**
 * How Blur.of blurs: the result's size, the blur radius in pixels of the scaled-down bitmap, and
 * the factor the bitmap is scaled down by first.
 */
class BlurFactor {
    var width = 0
    var height = 0
    var radius = 25
    var sampling = 1
}
