package com.mitanix.feature_dashboard.ui.view.snowfall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * Snow falling over the dashboard's header in winter: white flakes drifting down, starting again at
 * the top when they leave the view.
 */
class SnowfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private class Snowflake(var x: Float, var y: Float, val radius: Float, val speed: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = 200 }
    private val snowflakes = mutableListOf<Snowflake>()

    /** Creates the flakes, spread over the view. */
    fun createSnowflakeImages(count: Int = 40) {
        snowflakes.clear()
        repeat(count) {
            snowflakes += Snowflake(Random.nextFloat(), Random.nextFloat(), 2f + Random.nextFloat() * 4f, 0.002f + Random.nextFloat() * 0.004f)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (snowflakes.isEmpty() || width == 0 || height == 0) return
        snowflakes.forEach { flake ->
            canvas.drawCircle(flake.x * width, flake.y * height, flake.radius, paint)
            flake.y += flake.speed
            if (flake.y > 1f) flake.y = 0f
        }
        postInvalidateOnAnimation()
    }
}
