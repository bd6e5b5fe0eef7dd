/*
 * Draws the image, then fills a right triangle in the background colour over its bottom-left
 * corner, so the picture looks cut along a diagonal. The overlay is on by default from init and is
 * drawn only while overlapEnabled is true.
 */
package com.mitanix.feature_tutorial.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.baseapp.domain.utils.getDisplayHeight
import com.mitanix.feature_tutorial.R

class TriangleOverlapImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A plain var: changing it does not redraw the view, so the change shows on the next draw.
     */
    var overlapEnabled: Boolean = false

    init {
        // Enables onDraw()
        setWillNotDraw(false)

        // Default
        overlapEnabled = true
    }

    /**
     * A new Path and Paint are built on every draw, which is why this lint check is suppressed.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (overlapEnabled) {
            // Draw triangle near the bottom of the image
            val path = Path().apply {
                moveTo(0f, height.toFloat())
                lineTo(width.toFloat(), height.toFloat())
                // The third vertex sits a quarter of the display height above the bottom edge, for
                // example 500 px up on a 2000 px tall display. If the view is shorter than that,
                // the vertex lies above the view.
                lineTo(0f, height.toFloat() - (getDisplayHeight(context) / 4))
                close()
            }

            // Set color as of the background
            val paint = Paint().apply {
                style = Paint.Style.FILL
                color = context.getColorCompat(R.color.color_background)
            }

            canvas?.drawPath(path, paint)
        }
    }
}
