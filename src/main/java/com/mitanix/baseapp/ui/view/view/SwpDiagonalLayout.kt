package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mitanix.baseapp.R

/**
 * A header whose background, in [diagonalColor], ends in a diagonal: full height on the left,
 * diagonalHeight less on the right (a quarter of the height unless set).
 */
open class SwpDiagonalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var diagonalColor: Int = ContextCompat.getColor(context, R.color.color_signature)
        set(value) {
            field = value
            invalidate()
        }

    protected var diagonalHeight: Int? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val diagonal = (diagonalHeight ?: height / 4).toFloat().coerceAtMost(h)
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w, h - diagonal)
        path.lineTo(0f, h)
        path.close()
        paint.color = diagonalColor
        canvas.drawPath(path, paint)
    }
}
