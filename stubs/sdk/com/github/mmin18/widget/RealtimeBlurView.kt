// Stands for mmin18's RealtimeBlurView, which no registry serves: instead of blurring what lies
// behind it, it dims it with a translucent overlay that grows with the blur radius.
package com.github.mmin18.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var blurRadius = 0f

    fun setBlurRadius(radius: Float) {
        if (blurRadius != radius) {
            blurRadius = radius
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.argb((blurRadius * 8).toInt().coerceIn(0, 160), 255, 255, 255))
    }
}
