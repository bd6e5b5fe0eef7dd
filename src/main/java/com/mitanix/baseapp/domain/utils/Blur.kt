/*
 * Blurs a bitmap in plain Kotlin. of shrinks the bitmap, runs boxBlur along rows and then along
 * columns, and enlarges the result to the requested size. Both passes share boxBlur: step is the
 * index distance between neighbours in a line, and lineStep is the distance between lines.
 */
package com.mitanix.baseapp.domain.utils

import android.content.Context
import android.graphics.Bitmap

object Blur {

    /**
     * Scales [source] down by the sampling factor, box-blurs it with the radius (rows, then
     * columns) and scales it to the factor's size.
     */
    fun of(context: Context, source: Bitmap, factor: BlurFactor): Bitmap {
        // sampling is kept at 1 or more so the divisions below can't fail. For example, width 300
        // with sampling 4 gives 75 columns.
        val sampling = factor.sampling.coerceAtLeast(1)
        val width = (factor.width / sampling).coerceAtLeast(1)
        val height = (factor.height / sampling).coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(source, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        val rows = boxBlur(pixels, width, height, factor.radius, 1, width)
        // This pass swaps length and lines, so each line is a column (lineStep 1) and neighbours
        // are a row apart (step width).
        val blurred = boxBlur(rows, height, width, factor.radius, width, 1)
        val result = Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888)
        return Bitmap.createScaledBitmap(result, factor.width, factor.height, true)
    }

    /** Averages each pixel with its [radius] neighbours along lines of [length] pixels. */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(pixels.size)
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the line's ends, so edge pixels average fewer
                // neighbours. With radius 2 at i=0 it covers 0..2, so n is 3.
                for (j in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val p = pixels[line * lineStep + j * step]
                    // ushr keeps alpha non-negative; each channel is summed and averaged
                    // separately.
                    a += p ushr 24; r += p shr 16 and 0xff; g += p shr 8 and 0xff; b += p and 0xff; n++
                }
                out[line * lineStep + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        return out
    }
}
