/*
 * Draws one small round dot per page of the attached pager and rebuilds every dot from scratch on
 * each page change. The dot at the current item gets the signature colour and the rest get the
 * divider colour. If a ViewPager2 and a ViewPager are both attached, the ViewPager2 wins for both
 * the count and the current item, because showDots reads it first.
 */
package com.mitanix.baseapp.ui.view.view.dotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.R

/**
 * One dot per page of a ViewPager2 or ViewPager; the current page's dot is in the signature colour.
 */
class SwpWormDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The pager whose callback is registered. When it is replaced, this is the only one
     * unregistered.
     */
    private var viewPager: ViewPager2? = null

    private var oldViewPager: ViewPager? = null

    /**
     * One shared callback object, so it can be removed from the previous ViewPager2.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = showDots()
    }

    fun setViewPager2(viewPager: ViewPager2) {
        // Stops the previous pager from redrawing these dots.
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        showDots()
    }

    fun setViewPager(viewPager: ViewPager) {
        oldViewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showDots()
        })
        showDots()
    }

    private fun showDots() {
        // With no pager or no adapter, count is 0 and every dot is removed.
        val count = viewPager?.adapter?.itemCount ?: oldViewPager?.adapter?.count ?: 0
        val currentItem = viewPager?.currentItem ?: oldViewPager?.currentItem ?: 0
        // This value is both the width and height of a dot, and half of it is the gap after the
        // dot; for example, an 8px dot has a 4px gap.
        val size = resources.getDimensionPixelSize(R.dimen.dimen_8)
        removeAllViews()
        repeat(count) { page ->
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(ContextCompat.getColor(context, if (page == currentItem) R.color.color_signature else R.color.color_divider))
                }
            }, LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
    }
}
