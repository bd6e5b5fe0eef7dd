/*
 * A RecyclerView in which every touch starts a smooth scroll toward the end of the list, and the
 * usual touch handling never runs.
 */
package com.mitanix.feature_tutorial.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class FeatureRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        startEndlessScroll()
        // Returning true consumes every touch, so a finger never drags or flings the list.
        return true
    }

    fun startEndlessScroll() {
        // Int.MAX_VALUE as the target keeps the scroll heading toward the end of the list.
        smoothScrollToPosition(Int.MAX_VALUE)
    }
}
