/*
 * Helpers for Android views: a "View More/View Less" toggle on a TextView, chip factories, a round
 * bitmap crop, a currency formatter, blur and circular-reveal show/hide animations, slide
 * animations, clickable and underlined text spans, a divider setup, a simulated button press and a
 * bottom-margin binding adapter. The read-more toggle keeps the untruncated text in the view's tag
 * and calls itself again from its span's click handler to switch state. showBlurryView and
 * hideBlurryView animate the same blur radius between 0 and dimen_16 in opposite directions, each
 * through a private listener. simulateClick depends on resetPressedState to clear the pressed look
 * after its delay.
 */
package com.mitanix.baseapp.domain.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mmin18.widget.RealtimeBlurView
import com.google.android.material.chip.Chip
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.decoration.BottomlessDividerItemDecoration

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.hypot

import splitties.resources.color

/**
 * Durations are in milliseconds; this one is the hide-blur duration and the default simulateClick
 * delay.
 */
const val SHORT_ANIM_DURATION = 300L
/**
 * Default duration for showBlurryView.
 */
const val ANIM_DURATION = 1200L
const val LONG_ANIM_DURATION = 3000L

/**
 * A bitwise OR of legacy system UI visibility flags: set together, they hide the status and
 * navigation bars, and sticky immersive lets a swipe reveal them only for a moment; the lint
 * suppression covers constants newer than the minimum API.
 */
@SuppressLint("InlinedApi")
const val FLAGS_FULLSCREEN = View.SYSTEM_UI_FLAG_LOW_PROFILE or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

/**
 * Adds "View More/ View Less" to TextView after its height is measured .
 */
fun TextView.addShowMoreToTextView(
    lineCount: Int,
    isEnableReadMore: Boolean
) {
    // Determin what "more" or "less" text,according to expanding state of textView
    val moreLessText = if (isEnableReadMore) "View More" else "View Less"
    // Set text as tag
    if (tag == null) tag = text
    // Make sure textView already  initilized
    viewTreeObserver?.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        // Layout is complete here, so layout.getLineEnd gives real offsets for the current width.
        override fun onGlobalLayout() {
            // The listener removes itself first because setText below triggers another layout,
            // which would otherwise truncate the already truncated text again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // A line count of "0" cuts the text after the first line, a negative one shows the entire text
            text = if (lineCount == 0) {
                // Cuts back by the label length so that the kept text, a space and the label fit
                // on the last shown line. For a line ending at 40 with "View More" (9 chars), 30
                // chars are kept, giving 40 in all.
                val lineEndIndex = layout.getLineEnd(0)
                val subText = text.subSequence(0, (lineEndIndex - moreLessText.length - 1).coerceAtLeast(0))
                "$subText $moreLessText"
            } else if (lineCount > 0 && this@addShowMoreToTextView.lineCount >= lineCount) {
                // Cuts at the end of the requested line: with lineCount 3, text ends at line index
                // 2, shortened by the label length plus one for the space.
                val lineEndIndex = layout.getLineEnd(lineCount - 1)
                val subText = text.subSequence(0, (lineEndIndex - moreLessText.length - 1).coerceAtLeast(0))
                "$subText $moreLessText"
            } else {
                // Reached for negative counts or text with fewer lines than requested; the whole
                // laid-out text is kept and the label is still appended.
                val lineEndIndex = layout.getLineEnd(layout.lineCount - 1)
                val subText = text.subSequence(0, lineEndIndex)
                "$subText $moreLessText"

            }
            // Without LinkMovementMethod the ClickableSpan below never receives touch events.
            movementMethod = LinkMovementMethod.getInstance()
            // The text is parsed as HTML, so markup in the original text is rendered rather than
            // shown literally.
            val str = Html.fromHtml(text.toString())
            val ss = SpannableStringBuilder(str)

            // The span covers only the label, found by its first occurrence in the parsed text.
            if (str.contains(moreLessText)) {
                ss.setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                            ds.color = context.getColorCompat(R.color.color_signature)
                        }

                        // Restores the full text from the tag, then re-enters with the opposite
                        // state: a "View More" click calls (-1, false) to show everything with
                        // "View Less"; a "View Less" click calls (3, true), so collapsing always
                        // returns to three lines whatever count the first call used.
                        override fun onClick(view: View) {
                            // Reassign the layout params to request a new layout
                            layoutParams = layoutParams
                            // The tag was set only on the first call, so each toggle starts from
                            // the original untruncated text and not from a previously cut version.
                            setText(tag.toString(), TextView.BufferType.SPANNABLE)
                            // Changes made need to be refresh
                            invalidate()
                            // If it was expanded earlier now we will shrink & viceVersa
                            if (isEnableReadMore) {
                                addShowMoreToTextView(-1, false)
                            } else {
                                addShowMoreToTextView(3, true)
                            }
                        }
                    },
                    str.indexOf(moreLessText),
                    str.indexOf(moreLessText) + moreLessText.length,
                    0
                )
            }
            // Setting the spannable starts another layout pass, but this listener has already been
            // removed.
            setText(ss, TextView.BufferType.SPANNABLE)
        }
    })

}


/**
 * Returns a checkable chip whose colours switch on the selected state; the caller's tag travels
 * with the chip so it can be identified later.
 */
fun createChipView(
    context: Context,
    chipTag: Any?,
    chipName: String,
    checked: Boolean = false
): Chip {
    val chip = Chip(context)
    chip.setTextAppearanceResource(R.style.TextAppearance_Swp_Tag)
    chip.tag = chipTag
    chip.text = chipName
    chip.isCheckable = true
    chip.isCheckedIconVisible = false
    chip.isChecked = checked
    chip.chipMinHeight = context.resources.getDimension(R.dimen.dimen_40)
    chip.chipEndPadding = context.resources.getDimension(R.dimen.dimen_16)
    chip.chipStartPadding = context.resources.getDimension(R.dimen.dimen_16)

    // A ColorStateList uses the first state set the view matches, so selected is listed before
    // enabled: a selected chip gets a white icon, and any other enabled chip gets the signature
    // colour.
    chip.chipIconTint = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            context.getColorCompat(R.color.color_white),
            context.getColorCompat(R.color.color_signature)
        )
    )

    // The background is the inverse of the icon and text colours: signature when selected, white
    // otherwise, so content stays readable on either.
    chip.chipBackgroundColor = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            context.getColorCompat(R.color.color_signature),
            context.getColorCompat(R.color.color_white)
        )
    )

    chip.setTextColor(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                context.getColorCompat(R.color.color_white),
                context.getColorCompat(R.color.color_signature)
            )
        )
    )
    return chip
}

/**
 * Builds a fixed-colour chip, white text and close icon on a signature background, wiring a body
 * click to onEditIconClicked and a close-icon click to onCloseIconClicked.
 */
fun createContactChipView(
    context: Context,
    chipIdentifier: String? = null,
    chipName: String? = null,
    thumbnail: String? = null,
    onEditIconClicked: () -> Unit,
    onCloseIconClicked: () -> Unit
): Chip {
    val chip = Chip(context)
    chip.setTextAppearanceResource(R.style.TextAppearance_Swp_Tag)
    chip.text = chipName
    chip.setTextColor(chip.context.color(R.color.color_white))
    chip.chipMinHeight = context.resources.getDimension(R.dimen.dimen_40)
    chip.chipEndPadding = context.resources.getDimension(R.dimen.dimen_8)
    chip.chipStartPadding = context.resources.getDimension(R.dimen.dimen_8)

    chip.isCloseIconVisible = true
    chip.closeIconTint = ColorStateList.valueOf(context.getColorCompat(R.color.color_white))
    chip.chipBackgroundColor = context.getColorStateList(R.color.color_signature)

    chip.setOnClickListener {
        onEditIconClicked()
    }
    chip.setOnCloseIconClickListener { onCloseIconClicked() }

    return chip
}

/**
 * Returns a new ARGB_8888 bitmap, the same size as the input, with only a centred disc of radius
 * width/2 kept; for a 200x100 input the disc has radius 100 around (100,50), so its top and bottom
 * are cut by the bitmap edges.
 */
internal fun getCircledBitmap(bitmap: Bitmap): Bitmap {
    val output: Bitmap =
        Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, bitmap.width, bitmap.height)
    paint.isAntiAlias = true
    // Clears to fully transparent, so pixels outside the circle stay transparent in the output.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawCircle(
        (bitmap.width / 2).toFloat(),
        (bitmap.height / 2).toFloat(),
        (bitmap.width / 2).toFloat(),
        paint
    )
    // SRC_IN draws the source bitmap only where the circle already left pixels, which masks it to
    // the disc.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, rect, rect, paint)
    return output
}

/**
 * The device locale controls symbol placement and grouping, while the currency code comes from
 * BuildingConfig.currency; Currency.getInstance throws IllegalArgumentException for an unknown
 * code.
 */
fun getLocalCurrencyNumberFormat(): NumberFormat {
    return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        currency = Currency.getInstance(BuildingConfig.currency)
        val digits =
            if (listOf("EUR", "USD", "GBP","PLN").contains(BuildingConfig.currency)) {
                2
            } else {
                0
            }
        minimumFractionDigits = digits
        maximumFractionDigits = digits
    }
}

fun Fragment.hideBlurryView(blurView: RealtimeBlurView) {
    // Animates the blur radius from dimen_16 down to 0; context!! throws if the fragment is not
    // attached.
    ValueAnimator.ofFloat(context!!.resources.getDimension(R.dimen.dimen_16), 0f)
        .setDuration(SHORT_ANIM_DURATION).apply {
            addUpdateListener {
                it.applyBlurRadius(blurView)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only after the radius reaches 0, so the fade-out is
                    // visible first.
                    blurView.setGone()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()

}

/**
 * Shrinks a circular clip from the corner distance to zero around the centre: a 300x400 view gives
 * cx 150, cy 200 and a start radius of 250, which reaches the corners.
 */
fun hideLayoutRevealAnimation(view: View) {
    // The view must be visible while the reveal runs, or the shrinking clip would not be seen.
    view.setVisible()
    // get the center for the clipping circle
    val cx = view.width / 2
    val cy = view.height / 2
    // get the initial radius for the clipping circle
    val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

    // create the animator for this view (the end radius is zero)
    val circularReveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius, 0f)
    circularReveal.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // INVISIBLE keeps the view's layout space, so the surrounding layout does not shift
            // when the animation ends.
            view.setInvisible()

        }
    })
    circularReveal.start()
}

/**
 * Runs after simulateClick's delay to clear the pressed look that simulateClick set.
 */
private fun resetPressedState(button: ImageButton) {
    button.invalidate()
    button.isPressed = false
}

/**
 * Set BottomlessDividerItemDecoration.Must be called after the LayoutManager is set on the RecycleView.
 */
fun RecyclerView.setBottomlessDividerItemDecoration(@DimenRes horizontalPaddingDimenRes: Int? = null) {
    // remove previous decorations
    while (itemDecorationCount > 0) removeItemDecorationAt(0)

    val context = context
    // The cast throws if no layout manager is set or it is not a LinearLayoutManager, hence the
    // precondition in the KDoc; the orientation picks the divider direction.
    val divider =
        BottomlessDividerItemDecoration(
            context,
            (layoutManager as LinearLayoutManager).orientation,
            horizontalPaddingDimenRes
        )
    addItemDecoration(divider)
}


/**
 * Sets a click listener into a clickable text in a TextView.
 */
fun TextView.setSpannableClickableText(
    clickableText: String,
    onClick: () -> Unit
): SpannableStringBuilder {
    // Appends a space and the clickable text; the string template turns the current text into
    // plain text, so earlier spans are dropped, and each call appends again.
    val ss = SpannableStringBuilder("$text $clickableText")
    movementMethod = LinkMovementMethod.getInstance()

    // Always true, since the text was just appended.
    if (ss.contains(clickableText)) {

        // Set spannable string.
        ss.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // The clickable part is drawn bold, not underlined, in the signature colour.
                    ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                    ds.color = context.getColorCompat(R.color.color_signature)
                }

                override fun onClick(view: View) {
                    onClick.invoke()
                }
            },
            ss.indexOf(clickableText),
            ss.indexOf(clickableText) + clickableText.length,
            0
        )
    }

    setText(ss, TextView.BufferType.SPANNABLE)

    // Returns the builder so callers can add further spans.
    return ss
}

/**
 * Setup refresh layout.
 * @param onRefresh called when the user triggers a refresh;
 */
fun SwipeRefreshLayout.setupRefresh(onRefresh: () -> Unit) {
    setColorSchemeColors(ContextCompat.getColor(context, R.color.color_signature))
    setOnRefreshListener {
        onRefresh()
    }

}

/**
 * Mirror of hideBlurryView: the radius grows from 0 to dimen_16 over animDuration, and nothing
 * happens at the end.
 */
fun Fragment.showBlurryView(blurView: RealtimeBlurView, animDuration: Long = ANIM_DURATION) {
    ValueAnimator.ofFloat(0f, context!!.resources.getDimension(R.dimen.dimen_16))
        .setDuration(animDuration).apply {
            addUpdateListener {
                it.applyBlurRadiusAnimated(blurView)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Made visible at the start, so the growing blur is seen from radius 0.
                    blurView.setVisible()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }.start()

}

fun showLayoutRevealAnimation(view: View) {
    view.setVisible()

    // These values are used only when the view is already laid out; otherwise width and height may
    // be zero or stale.
    val cx = view.width / 2
    val cy = view.height / 2
    val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

    // Before layout, or with a layout pending, the size is unknown, so the reveal waits for the
    // next layout change and measures from the new bounds.
    if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so only the first layout change starts a reveal.
                v.removeOnLayoutChangeListener(this)
                // Grows from radius 0 at the centre out to the corner distance, computed from the
                // size just laid out.
                val reveal = ViewAnimationUtils.createCircularReveal(view, v.width / 2, v.height / 2, 0f, hypot((v.width / 2).toDouble(), (v.height / 2).toDouble()).toFloat())
                reveal.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.setVisible()

                    }
                })

                reveal.start()
            }

        })
    } else {
        val reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.setVisible()

            }
        })

        reveal.start()

    }
}

/**
 * Simulate a click on the ImageButton.
 */
fun ImageButton.simulateClick(delay: Long = SHORT_ANIM_DURATION) {
    // Fires the click listener immediately; the pressed state is only for looks and lasts delay
    // milliseconds.
    performClick()
    isPressed = true
    invalidate()
    postDelayed({ resetPressedState(this) }, delay)
}

fun View.slideDown() {
    // Moves the view down by 1.2 times its height, e.g. 120 px for a 100 px view, so it ends fully
    // below its own bounds.
    val animate = TranslateAnimation(
        0F,  // fromXDelta
        0F,  // toXDelta
        0F,  // fromYDelta
        height * 1.2f
    )
    animate.duration = 500
    // fillAfter keeps the view at its end position until it is made gone.
    animate.fillAfter = true
    this.startAnimation(animate)

    // The delay matches the 500 ms animation, so the view becomes GONE when the slide ends;
    // Handler() uses the calling thread's looper, so this must run on a looper thread.
    Handler().postDelayed({ this.setGone() }, 500)
}

fun View.slideUp() {
    this.setVisible()
    // Starts one full height below and slides up to the laid-out position; a view with height 0
    // does not move at all.
    val animate = TranslateAnimation(
        0F,  // fromXDelta
        0F,  // toXDelta
        height.toFloat(),
        0f
    )
    animate.duration = 500
    animate.fillAfter = true
    this.startAnimation(animate)
}

/**
 * Underline text from TextView
 */
fun TextView.underlineText() {
    // The copy keeps any spans already in the text and adds the underline over its full length.
    val spannString = SpannableString(this.text)
    spannString.setSpan(UnderlineSpan(), 0, spannString.length, 0)
    this.text = spannString
}

// region Private methods

private fun ValueAnimator.applyBlurRadius(blurView: RealtimeBlurView) {
    // The cast holds because both blur animators are created with ValueAnimator.ofFloat.
    blurView.setBlurRadius(animatedValue as Float)
}

private fun ValueAnimator.applyBlurRadiusAnimated(blurView: RealtimeBlurView) {
    blurView.setBlurRadius(animatedValue as Float)
}
// endregion

// region BindingAdapter
/**
 * set the view layout margin bottom.
 */
@BindingAdapter("layoutMarginBottom")
fun setLayoutMarginBottom(view: View, dimen: Float) {
    // The cast throws if the parent's layout params do not support margins.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // Data binding passes the dimension in pixels as a Float; toInt truncates, so 12.7 becomes 12.
    params.bottomMargin = dimen.toInt()
    // Reassigning the params makes the view request a new layout so the margin takes effect.
    view.layoutParams = params
}
// endregion
