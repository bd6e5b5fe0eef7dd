package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.mitanix.baseapp.R
import kotlin.math.min

/**
 * A drawable that encapsulates all the functionality needed to display a letter tile to
 * represent a contact image.
 */
class LetterTileDrawable(context: Context) : Drawable() {

    // STATE

    private val bitmapPaint: Paint
    private var color: Int
    private var letter: Char? = null
    private var scale = 1.0f

    // never changed, stays 0
    private var verticalOffset = 0f

    // default is false, not drawing circular drawable
    private var circular = false

    // INIT

    init {
        // Initialize the static variables once
        if (letterTileColors == null) {
            // The companion fields are filled only by the first instance, so later contexts never
            // change colors, placeholder or paint setup.
            letterTileColors = context.resources.obtainTypedArray(R.array.letter_tile_colors)
            defaultColor = ContextCompat.getColor(context, R.color.color_second_7)
            letterColor = ContextCompat.getColor(context, R.color.color_signature)
            letterSizeRatio = 0.5f
            placeholderBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_person)
            sharedPaint.textAlign = Paint.Align.CENTER
            sharedPaint.isAntiAlias = true
        }
        bitmapPaint = Paint().apply {
            isFilterBitmap = true
            isDither = true
        }

        // This relies on the init block above having already set defaultColor.
        color = defaultColor
    }

    // draws the bitmap scaled and centered inside the bounds
    private fun drawBitmap(bitmap: Bitmap?, width: Int, height: Int, canvas: Canvas) {
        val bounds = copyBounds()
        // For Square
        val minDimension = min(bounds.width(), bounds.height())
        // dstSize is half the side of a centered square, e.g. 200x100 bounds at scale 1 give
        // minDimension 100 and dstSize 50, a 100x100 square.
        val dstSize = (scale * minDimension / 2).toInt()

        // Math.min(bounds.width(), bounds.height()) : if width is less than height then returns the width otherwise the height.
        bounds.set(
            bounds.centerX() - dstSize,
            (bounds.centerY() - dstSize + verticalOffset * bounds.height()).toInt(),
            bounds.centerX() + dstSize,
            (bounds.centerY() + dstSize + verticalOffset * bounds.height()).toInt()
        )

        // draw the bitmap to the left,top,right,bottom of the rectangle
        textBounds[0, 0, width] = height
        // textBounds is reused as the source rectangle covering the whole bitmap, and it is shared
        // with letter measuring.
        bitmap?.let {
            canvas.drawBitmap(
                it, textBounds, bounds, bitmapPaint
            )
        }
    }

    // draws the background, then the letter if set, otherwise the placeholder bitmap
    private fun drawContent(canvas: Canvas) {
        sharedPaint.color = color
        // setAlpha only changes bitmapPaint, so its alpha is copied here to fade the background
        // and letter too.
        sharedPaint.alpha = bitmapPaint.alpha

        // For non-square images
        val bounds = bounds
        val minDimension = min(bounds.width(), bounds.height())

        if (!circular) {
            // draw a square to the canvas
            canvas.drawRect(bounds, sharedPaint)
        } else {
            // rounded corners with a fixed radius
            val radii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
            // Corners use a fixed 16px radius whatever the size, so "circular" rounds the corners
            // rather than drawing a circle.
            val path = Path().apply {
                addRoundRect(RectF(bounds), radii, Path.Direction.CW)
            }
            canvas.drawPath(path, sharedPaint)
        }

        // draw letter in the canvas
        letter?.let {
            charBuffer[0] = it
            // For example scale 1, ratio 0.5 and minDimension 100 give a 50px letter.
            sharedPaint.textSize = scale * letterSizeRatio * minDimension
            sharedPaint.getTextBounds(
                charBuffer, 0, 1, textBounds
            )
            // Switched only after the background is drawn, because both use the same paint.
            sharedPaint.color = letterColor
            sharedPaint.alpha = bitmapPaint.alpha
            // Subtracting the glyph's exact center from the bounds center centers the letter
            // vertically and not just its baseline.
            canvas.drawText(
                charBuffer,
                0,
                1,
                bounds.centerX().toFloat(),
                bounds.centerY() + verticalOffset * bounds.height() - textBounds.exactCenterY(),
                sharedPaint
            )
        } ?: placeholderBitmap?.let {
            // The placeholder is drawn only when no letter is set.
            drawBitmap(placeholderBitmap, it.width, it.height, canvas)
        }
    }

    // DRAW

    // always returns the default color
    private fun pickColor(identifier: String): Int {
        if (TextUtils.isEmpty(identifier)) {
            return defaultColor
        }

        return defaultColor
    }

    override fun draw(canvas: Canvas) {
        // the current drawable is visible and not empty.
        if (!isVisible || bounds.isEmpty) {
            // Hidden or zero-size drawables skip drawing entirely.
            return
        }

        drawContent(canvas)
    }

    fun setLetterAndColorFromContactDetails(displayName: String?, identifier: String): LetterTileDrawable {
        // Only the first character is kept, uppercased, and a null or empty name clears it so the
        // placeholder is drawn.
        letter = if (!TextUtils.isEmpty(displayName)) displayName!![0].uppercaseChar() else null
        color = pickColor(identifier)
        return this
    }

    override fun setAlpha(alpha: Int) {
        bitmapPaint.alpha = alpha
    }

    fun setColor(color: Int): LetterTileDrawable {
        this.color = color
        return this
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // The filter only reaches bitmapPaint, so the placeholder is tinted and the background and
        // letter are not.
        bitmapPaint.colorFilter = cf

    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE

    }

    fun setIsCircular(isCircle: Boolean): LetterTileDrawable {
        circular = isCircle
        return this
    }

    fun setLetter(letter: Char?): LetterTileDrawable {
        this.letter = letter
        return this
    }

    fun setScale(scale: Float): LetterTileDrawable {
        this.scale = scale
        return this
    }

    companion object {
        private var letterTileColors: TypedArray? = null

        // used to set the background color of the drawable
        private var defaultColor = 0

        // used to set the text color of the drawable
        private var letterColor = 0

        private var letterSizeRatio = 0f
        private var placeholderBitmap: Bitmap? = null
        // PAINT
        private val sharedPaint = Paint()
        /**
         * These are shared by every instance and mutated while drawing, so drawing relies on a
         * single thread.
         */
        private val textBounds = Rect()
        private val charBuffer = CharArray(1)
    }
}
