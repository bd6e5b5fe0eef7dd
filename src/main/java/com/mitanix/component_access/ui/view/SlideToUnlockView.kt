/*
 * Draws a custom slide-to-unlock control: a rounded track with start, center and end labels, and a
 * cursor twice the view's height wide that the user drags horizontally. Drags change position, and
 * its setter derives progress and inverseProgress, which onDraw uses to fade the labels and place
 * the cursor. Releasing past the threshold disables the view, calls onDoorOpeningListener and
 * animates the cursor to the end. completeSlider then shows an open or closed result icon, and
 * after a delay resetSlider animates the cursor back and re-enables touch. Sizes come from
 * onSizeChanged, so drawing and hit tests depend on it having run.
 */
package com.mitanix.component_access.ui.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.mitanix.base.data.extension.isAtLeastAndroidO
import com.mitanix.component_access.R

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.dimen
import org.jetbrains.anko.runOnUiThread

/**
 * Height is always the 56 dp default set in onMeasure. Width follows the measure spec and is
 * capped at 280 dp under AT_MOST.
 */
class SlideToUnlockView @JvmOverloads constructor(
    context: Context,
    xmlAttrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, xmlAttrs, defStyleAttr) {

    /**
     * Shows the open or closed result drawable; completeSlider sets it and the end of the reset
     * animation clears it.
     */
    private var iconVisible: Boolean = false

    /**
     * A resource id of 0 is stored but keeps the current completeDrawable.
     */
    var completeIcon: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                completeDrawable = ContextCompat.getDrawable(context, value)
                invalidate()
            }
        }

    /**
     * Chooses which result drawable onDraw shows: true draws the open icon and false the closed
     * one.
     */
    private var openingResult: Boolean = false
    /**
     * Invoked when the cursor is released at or past dragThreshold, just before it animates to the
     * end.
     */
    var onDoorOpeningListener: (() -> Unit)? = null

    private var touchStartX: Float = 0f
    private var dragging: Boolean = false
    /**
     * Makes completeSlider run once and resetSlider do nothing until set; animateReset clears it.
     */
    var isCompleted: Boolean = false
        internal set
    /**
     * While true, any release with the cursor moved springs it back to the start, regardless of
     * progress.
     */
    var isLocked: Boolean = false

    /**
     * False draws the opening label inside the cursor; finishCursorAnimation sets it so the
     * progress icon is drawn instead.
     */
    private var cursorAnimationFinished: Boolean = false

    var onSlideToActAnimationEventListener: OnSlideToActAnimationEventListener? = null
    var onSlideCompleteListener: OnSlideCompleteListener? = null
    var onSlideResetListener: OnSlideResetListener? = null
    private var slideUserFailedListener: OnSlideUserFailedListener? = null

    /**
     * These shadow View's own size, are copied in onSizeChanged and stay zero until then, so the
     * track length width - height * 2 is meaningless before layout.
     */
    private var height: Int = 0
    private var width: Int = 0

    /**
     * Horizontal shrink applied to the cursor rectangle, the result drawable bounds and the
     * outline.
     */
    private var inset: Int = 0
    /**
     * -1 means unset; onSizeChanged then uses height / 6, e.g. 16 px for a 96 px view.
     */
    private var cornerRadius: Int = -1
    /**
     * Inset of the outer track rectangle from the view edges.
     */
    private var padding: Int = 0

    /**
     * Distance of the start label from the left edge and of the end label from the right edge.
     */
    private var textMargin: Int = 0

    private var outerColor: Int = 0
    private var innerColor: Int = 0

    /**
     * Milliseconds for the cursor finish, spring-back and reset animations.
     */
    private var animationDuration: Long = 300
    /**
     * Vibration length in ms when the cursor first reaches the end; 0 or less disables it.
     */
    private var vibrationDuration: Long = 100

    private var iconColor: Int = 0

    /**
     * Cursor offset in px along a track of width - height * 2. E.g. width 600 and height 100 give
     * a 400 px track, so position 100 gives progress 0.25 and inverseProgress 0.75.
     */
    private var position: Int = 0
        set(value) {
            field = value

            // When width equals twice the height, lastPosition is not updated, so the drawn cursor
            // stays where it was.
            if (width - height * 2 == 0) {
                progress = 0f
                inverseProgress = 1f
            } else {
                progress = value / (width - height * 2).toFloat()
                inverseProgress = 1 - value / (width - height * 2).toFloat()
                lastPosition = value
            }
        }
    /**
     * Offset actually used to draw the cursor and to hit-test touches.
     */
    private var lastPosition: Int = 0

    /**
     * Fraction of the track covered, 0 to 1; a plain field that SlideCompleteAnimatorListener
     * reads.
     */
    @JvmField
    internal var progress: Float = 0.0f
    private var inverseProgress: Float = 1f

    /**
     * Computed in onSizeChanged; -1 until then.
     */
    private var textBaselineY: Float = -1f
    private var textCenterX: Float = -1f

    /**
     * Converted to px in init.
     */
    private val defaultWidthDp: Float = 280f
    private val defaultHeightDp: Float = 56f
    private var defaultHeight: Int = 0
    private var defaultWidth: Int = 0

    /**
     * Reads the 8 dp dimension on first use; resolveIconMargin returns the cached value
     * afterwards.
     */
    private val iconMarginLazy: Lazy<Int> =
        lazy { context.dimen(R.dimen.dimen_8) }

    private fun resolveIconMargin(): Int = iconMarginLazy.value

    /**
     * The margin between the progress icon and the borders of the cursor.
     */
    private var iconMargin: Int = 0
    /**
     * Inset of the result drawables from the view edges, starting at the icon margin.
     */
    private var iconOffset: Int = 0

    private lateinit var progressIcon: Drawable
    /**
     * Drawn when openingResult is true; completeIcon can replace it.
     */
    private var completeDrawable: Drawable? = null
    /**
     * Drawn when openingResult is false; it is tinted with the dark primary color on every draw.
     */
    private var closedDrawable: Drawable? = null

    /**
     * Progress which has to be reached when releasing the cursor to fire the onDoorOpeningListener.
     */
    private val dragThreshold = 0.8f

    /**
     * Fill the outer track and the cursor respectively.
     */
    private val outerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Replaced in init by paints taken from TextViews; onDraw changes their alpha every frame.
     */
    private var startPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var centerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var endPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var iconPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /***
     * TextViews used to obtain the text paints of the title text appearance
     */
    private lateinit var centerTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var startTextView: TextView
    private lateinit var iconTextView: TextView

    /**
     * Created in init while sizes are still zero, and reset at the start of every onDraw.
     */
    private lateinit var cursorRect: RectF
    private lateinit var outerRect: RectF

    /**
     * Marks the slider as completed, notifies the listeners and resets the slider after a short delay.
     */
    fun completeSlider(openingResult: Boolean) {
        // Further calls are ignored until the reset animation clears isCompleted.
        if (!isCompleted) {
            this@SlideToUnlockView.openingResult = openingResult
            // Back to false, so the cursor shows label text while the result icon is displayed.
            cursorAnimationFinished = false
            isCompleted = true
            iconVisible = true
            onSlideToActAnimationEventListener?.onSlideCompleteAnimationEnded(this)
            onSlideCompleteListener?.onSlideComplete(this)
            // The Timer runs on its own thread, so the reset is posted back to the UI thread, and
            // the Timer cancels itself after its single run. The delay here is 300 ms.
            val resetTimer = Timer()
            resetTimer.schedule(object : TimerTask() {
                override fun run() {
                    resetTimer.cancel()
                    context.runOnUiThread {
                        resetSlider()
                    }
                }
            }, 300)
        }
    }

    /**
     * Sets the cursor back to its default state if the slider has been completed.
     */
    fun resetSlider() {
        // Calls made before completion do nothing.
        if (isCompleted) {
            animateReset()
        }
    }

    /**
     * Animates the cursor from its position to the track end, and creates no animator if it is
     * already there. cursorAnimationFinished is set at once, before the animation runs, so the
     * following frames already draw the progress icon.
     */
    fun finishCursorAnimation() {
        if (position < width - height * 2) {
            ValueAnimator.ofInt(position, width - height * 2).let {
                it.addUpdateListener {
                    position = it.animatedValue as Int
                    invalidate()
                }

                it.duration = animationDuration
                it.start()
            }
        }
        cursorAnimationFinished = true
    }

    /**
     * Draws back to front: outer track, three labels faded by progress, the cursor with its label
     * or progress icon, then the result drawable when iconVisible is set.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        outerRect.set(
            padding.toFloat(),
            padding.toFloat(),
            (width - padding).toFloat(),
            (height - padding).toFloat()
        )
        canvas.drawRoundRect(
            outerRect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            outerPaint
        )

        // The start label appears only in the last quarter: inverseProgress 0.25 or more gives
        // alpha 0, 0.1 gives 255 * 0.6 = 153 and 0 gives 255. Center and end labels fade linearly,
        // e.g. 127 at progress 0.5.
        startPaint.alpha = (255 * (if (inverseProgress >= 0.25) 0f else 1f - inverseProgress * 4)).toInt()
        centerPaint.alpha = (255 * inverseProgress).toInt()

        endPaint.alpha = (255 * inverseProgress).toInt()

        // The text paints are LEFT, CENTER and RIGHT aligned, so the x values are each label's
        // left edge, middle and right edge.
        context.getString(R.string.salto_access_opening_wait).let {
            canvas.drawText(
                it.uppercase(Locale.ROOT),
                0,
                it.length,
                textMargin.toFloat(),
                textBaselineY,
                startPaint
            )
        }

        "> > >".uppercase(Locale.ROOT).let {
            canvas.drawText(it, 0, it.length, textCenterX, textBaselineY, centerPaint)
        }

        context.getString(R.string.salto_access_opening_open).let {
            canvas.drawText(
                it.uppercase(Locale.ROOT),
                0,
                it.length,
                (width - textMargin).toFloat(),
                textBaselineY,
                endPaint
            )
        }

        // Calculate the scaled cornerRadius for the movable cursor.
        val scaledCornerRadius = (((height - padding * 2).toFloat()) / height.toFloat())

        // The scale is inner height over full height, e.g. (100 - 2 * 10) / 100 = 0.8, so the
        // cursor corners are cornerRadius * 0.8. The cursor spans 2 * height from lastPosition,
        // narrowed by inset on both sides.
        cursorRect.set(
            (inset + lastPosition).toFloat(),
            0f,
            ((height * 2) + lastPosition - inset).toFloat(),
            height.toFloat()
        )
        canvas.drawRoundRect(
            cursorRect,
            cornerRadius * scaledCornerRadius,
            cornerRadius * scaledCornerRadius,
            innerPaint
        )

        // Draw the icon.
        canvas.save()
        // Bounds shrink by 4 * iconMargin horizontally and by iconMargin vertically; with an 8 px
        // margin, a 200x100 cursor gives a 136x84 icon box.
        val icon = progressIcon
        icon.setBounds(
            cursorRect.left.toInt() + iconMargin * 4,
            cursorRect.top.toInt() + iconMargin,
            cursorRect.right.toInt() - iconMargin * 4,
            cursorRect.bottom.toInt() - iconMargin
        )

        // Skips the icon or label when the margins leave an inverted box, as on a very small view.
        if (icon.bounds.left <= icon.bounds.right && icon.bounds.top <= icon.bounds.bottom) {
            if (!cursorAnimationFinished) {
                // The label is centered on the cursor's midpoint, with y halfway between
                // iconMargin and the cursor bottom.
                context.getString(R.string.salto_access_opening_door).uppercase(Locale.ROOT)
                    .let {
                        canvas.drawText(
                            it,
                            cursorRect.left + (cursorRect.right - cursorRect.left) / 2,
                            (cursorRect.bottom + iconMargin) / 2,
                            iconPaint
                        )
                    }
            } else {
                icon.draw(canvas)
            }
        }
        canvas.restore()

        // Result drawables cover the whole view less iconOffset on every side, narrowed further by
        // inset horizontally.
        val offsetRect = Rect(
            inset + iconOffset,
            iconOffset,
            width - iconOffset - inset,
            height - iconOffset
        )

        // Set the bounds for the completed (and different icon colors)
        completeDrawable?.bounds = offsetRect
        closedDrawable?.bounds = offsetRect

        // Tints are reapplied every frame.
        completeDrawable?.setTint(iconColor)
        closedDrawable?.setTint(ContextCompat.getColor(context, R.color.color_primary_1_dark))

        // Only one result drawable is drawn, picked by openingResult.
        if (iconVisible) {
            if (openingResult) {
                completeDrawable?.draw(canvas)
            } else {
                closedDrawable?.draw(canvas)
            }

        }
    }

    /**
     * Measures the view using its default width and height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var pixelWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        // EXACTLY keeps the given width, and AT_MOST caps it at the default: 900 px offered
        // against 280 dp = 770 px at density 2.75 gives 770. heightMeasureSpec is ignored.
        when (widthMode) {
            MeasureSpec.AT_MOST -> pixelWidth = Math.min(defaultWidth, pixelWidth)
            MeasureSpec.UNSPECIFIED -> {
                pixelWidth = defaultWidth
            }
            MeasureSpec.EXACTLY -> {
            }
            else -> pixelWidth = defaultWidth
        }
        setMeasuredDimension(pixelWidth, defaultHeight)
    }

    /**
     * Records the size, sets the default corner radius, centers the text vertically and resets the
     * cursor to the start.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        this.width = width
        this.height = height

        if (cornerRadius == -1) {
            cornerRadius = height / 6
        }

        textCenterX = width / 2f
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down to
        // center the glyphs; ascent -30 and descent 8 at height 100 give 50 + 11 = 61.
        textBaselineY = height / 2f - ((centerPaint.descent() + centerPaint.ascent()) / 2f)

        // Goes through the position setter, so progress is recomputed for the new track length.
        position = 0
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Null events and a disabled view fall back to View's handling; the view is disabled from
        // a successful release until the reset animation ends.
        if (event == null || !isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claiming the gesture keeps parents from intercepting it mid-drag.
                if (isTouchOnCursor(event.x, event.y)) {
                    dragging = true
                    touchStartX = event.x
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // isOutside true: the press missed the cursor.
                    slideUserFailedListener?.onSlideFailed(this, true)
                }
                performClick()
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // Reads as position > 0 && (isLocked || progress < 0.8), and the cursor springs
                // back to 0. On a 400 px track, a release at 300 (0.75) springs back and one at
                // 320 (0.8) opens.
                if (position > 0 && isLocked || position > 0 && progress < dragThreshold) {
                    ValueAnimator.ofInt(position, 0).let {
                        it.duration = animationDuration
                        it.addUpdateListener {
                            position = it.animatedValue as Int
                            invalidate()
                        }
                        it.start()
                    }
                } else if (position > 0 && progress >= dragThreshold) {
                    // Disabling blocks further drags until animateReset re-enables the view.
                    isEnabled = false
                    onDoorOpeningListener?.invoke()
                    finishCursorAnimation()
                } else if (dragging && position == 0) {
                    slideUserFailedListener?.onSlideFailed(this, false)
                }
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Sampled before moving, so vibration fires only on the move that first reaches
                // progress 1, not on later moves at the end.
                val vibrate = progress < 1f
                // Deltas are measured from the previous move event, not from the first press, and
                // the Int conversion drops the fractional pixels of each event.
                val offsetX = event.x - touchStartX
                touchStartX = event.x
                moveCursor(offsetX.toInt())
                invalidate()
                if (vibrationDuration > 0 && vibrate && progress == 1f) {
                    vibrate()
                }
            }
        }
        return true
    }

    /**
     * Clamps position to 0..width - height * 2; every assignment recomputes progress through the
     * setter.
     */
    private fun moveCursor(offsetX: Int) {
        position += offsetX

        if (position < 0) {
            position = 0
        }

        if (position > width - height * 2) {
            position = width - height * 2
        }

    }

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        // Does nothing without the VIBRATE permission. Android O and newer use a one-shot
        // VibrationEffect at default amplitude; older versions use the plain millisecond overload.
        if (vibrationDuration <= 0) return
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.VIBRATE
            ) != PackageManager.PERMISSION_GRANTED
        ) return
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
            if (isAtLeastAndroidO()) {
                vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrate(vibrationDuration)
            }
        }
    }

    private fun animateReset() {
        // Cleared first, so a second resetSlider does nothing while this runs.
        isCompleted = false

        val updateIconOffset = ValueAnimator.ofInt(iconOffset, width / 2).apply {
            addUpdateListener { animator ->
                iconOffset = animator.animatedValue as Int
                invalidate()
            }
        }

        val updateInset = ValueAnimator.ofInt(inset, 0).apply {
            addUpdateListener { animator ->
                iconVisible = false
                inset = animator.animatedValue as Int
                invalidateOutline()
                invalidate()
            }
        }

        val updatePosition = ValueAnimator.ofInt(position, 0).apply {
            addUpdateListener { animator ->
                position = animator.animatedValue as Int
                invalidate()
            }
        }

        val textInAnimator = ValueAnimator.ofInt(padding, textMargin).apply {
            addUpdateListener { animator ->
                padding = animator.animatedValue as Int
                invalidate()
            }
            interpolator = AnticipateOvershootInterpolator(2f)
        }

        val margin = ValueAnimator.ofInt(iconMargin, resolveIconMargin()).apply {
            addUpdateListener { animator ->
                iconMargin = animator.animatedValue as Int
                invalidate()
            }
            textInAnimator.interpolator = OvershootInterpolator(2f)
        }

        // Animates position back to 0 over animationDuration. On end it re-enables touch, hides
        // the result icon, stops its animation and notifies the reset listeners.
        AnimatorSet().let {
            it.playSequentially(updatePosition)
            it.duration = animationDuration
            it.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        this@SlideToUnlockView.isEnabled = true
                        iconVisible = false
                        stopIconAnimation(completeDrawable!!)
                        onSlideToActAnimationEventListener?.onSlideResetAnimationEnded(this@SlideToUnlockView)
                        onSlideResetListener?.onSlideReset(this@SlideToUnlockView)
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {
                        onSlideToActAnimationEventListener?.onSlideResetAnimationStarted(this@SlideToUnlockView)
                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                }
            )
            it.start()
        }
    }

    /**
     * Only animated vector drawables, platform or compat, are stopped; other drawables are left as
     * they are.
     */
    private fun stopIconAnimation(icon: Drawable) {
        when (icon) {
            is AnimatedVectorDrawable -> icon.stop()
            is AnimatedVectorDrawableCompat -> icon.stop()
        }
    }

    /**
     * Keeps the stored color and the paint in step, then redraws.
     */
    private fun setOuterColor(color: Int) {
        outerColor = color
        outerPaint.color = color
        invalidate()
    }

    private fun setInnerColor(color: Int) {
        innerColor = color
        innerPaint.color = color
        invalidate()
    }

    /**
     * Tints only progressIcon; the result drawables get iconColor in onDraw.
     */
    private fun setIconColor(color: Int) {
        iconColor = color
        DrawableCompat.setTint(progressIcon, color)
        invalidate()
    }

    /**
     * The hit box is the cursor's full 2 * height span from lastPosition, exclusive on every edge;
     * height 100 and lastPosition 50 accept x in (50, 250).
     */
    private fun isTouchOnCursor(x: Float, y: Float): Boolean =
        0f < y && y < height && lastPosition < x && x < height + lastPosition + height

    /**
     * Completion and reset phase callbacks; threshold receives the progress when the completion
     * animation starts.
     */
    interface OnSlideToActAnimationEventListener {
        fun onSlideCompleteAnimationStarted(view: SlideToUnlockView, threshold: Float)
        fun onSlideCompleteAnimationEnded(view: SlideToUnlockView)

        fun onSlideResetAnimationStarted(view: SlideToUnlockView)
        fun onSlideResetAnimationEnded(view: SlideToUnlockView)
    }


    interface OnSlideCompleteListener {
        fun onSlideComplete(view: SlideToUnlockView)
    }


    interface OnSlideResetListener {
        fun onSlideReset(view: SlideToUnlockView)
    }

    /**
     * isOutside is true when the press missed the cursor and false when a drag was released at the
     * start.
     */
    interface OnSlideUserFailedListener {
        fun onSlideFailed(view: SlideToUnlockView, isOutside: Boolean)
    }

    /**
     * Clips to a rounded rectangle narrowed by inset on both sides, so the outline follows the
     * cursor inset.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private inner class SlideOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline ?: return
            view ?: return
            outline.setRoundRect(inset, 0, width - inset, height, cornerRadius.toFloat())
        }
    }

    /**
     * Called on every ACTION_DOWN, whether or not it hit the cursor.
     */
    override fun performClick(): Boolean = super.performClick()

    /**
     * Sets up paints, the default size, margins, rectangles, drawables and colors while width and
     * height are still zero.
     */
    init {
        val outerColor = ContextCompat.getColor(context, R.color.color_primary_1_dark)
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.font_regular)


        // These TextViews only supply paints styled by the title text appearance.
        startTextView = TextView(context).apply {
            setTextAppearance(context, R.style.Swp_AccessCard_SwipeToUnlockViewTitle)
        }
        centerTextView = TextView(context).apply {
            setTextAppearance(context, R.style.Swp_AccessCard_SwipeToUnlockViewTitle)
        }
        endTextView = TextView(context).apply {
            setTextAppearance(context, R.style.Swp_AccessCard_SwipeToUnlockViewTitle)
        }

        iconTextView = TextView(context).apply {
            setTextAppearance(context, R.style.Swp_AccessCard_SwipeToUnlockViewTitle)
        }

        // The alignments make textMargin, textCenterX and width - textMargin the anchor points
        // used in onDraw.
        startPaint = startTextView.paint.apply {
            textAlign = Paint.Align.LEFT
            color = ContextCompat.getColor(context, R.color.color_white)
            this.typeface = typeface
        }
        centerPaint = centerTextView.paint.apply {
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_white)
            this.typeface = typeface
        }
        endPaint = endTextView.paint.apply {
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_white)
            this.typeface = typeface
        }

        iconPaint = iconTextView.paint.apply {
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_black)
            this.typeface = typeface
        }

        progressIcon = ContextCompat.getDrawable(context, R.drawable.ic_progress)!!

        // Converts the dp defaults to px with the display density, truncated to Int.
        defaultHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            defaultHeightDp,
            resources.displayMetrics
        ).toInt()
        defaultWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            defaultWidthDp,
            resources.displayMetrics
        ).toInt()
        // Both start at the cached 8 dp margin.
        iconMargin = resolveIconMargin()
        iconOffset = resolveIconMargin()

        padding = context.dimen(R.dimen.dimen_4)

        textMargin = context.dimen(R.dimen.dimen_16)

        cursorRect = RectF(
            (inset + lastPosition).toFloat(), 0f,
            (height * 2 + lastPosition - inset).toFloat(),
            height.toFloat()
        )

        outerRect =
            RectF(padding.toFloat(), padding.toFloat(), (width - padding).toFloat(), (height - padding).toFloat())


        completeDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.slidetoopen_animated_ic_open
        )
        closedDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.slidetoopen_animated_ic_closed
        )

        // Colors go through the setters so the paints and the progressIcon tint are set as well.
        setOuterColor(outerColor)
        setInnerColor(ContextCompat.getColor(context, R.color.color_white))
        setIconColor(ContextCompat.getColor(context, R.color.color_black))

        outlineProvider = SlideOutlineProvider()
    }

}
