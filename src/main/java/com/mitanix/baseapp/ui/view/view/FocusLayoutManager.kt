/*
 * The gap decoration and the snapping are installed on attach and removed on detach, so no
 * decoration stays behind on a RecyclerView the manager leaves. Construction goes through Builder,
 * which defaults to no gap, no snapping and one layer.
 */
package com.mitanix.baseapp.ui.view.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list with normalViewGap between items that, with autoSelect, settles on the item
 * nearest the centre after a scroll. maxLayerCount is kept from the builder.
 */
class FocusLayoutManager private constructor(
    private val normalViewGap: Float,
    private val autoSelect: Boolean,
    val maxLayerCount: Int
) : LinearLayoutManager(null, HORIZONTAL, false) {

    private val gap = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The gap goes on the left of every item but the first. toInt truncates, so 12.7f
            // gives 12 px.
            if (parent.getChildAdapterPosition(view) > 0) outRect.left = normalViewGap.toInt()
        }
    }

    private val snapHelper = LinearSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(gap)
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
        // OnFlingListener.
        if (autoSelect) snapHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeItemDecoration(gap)
        // Passing null removes the snap helper's listeners from the view.
        if (autoSelect) snapHelper.attachToRecyclerView(null)
    }

    class Builder {
        private var normalViewGap = 0f
        private var autoSelect = false
        private var maxLayerCount = 1

        fun normalViewGap(gap: Float) = apply { normalViewGap = gap }
        fun isAutoSelect(autoSelect: Boolean) = apply { this.autoSelect = autoSelect }
        fun maxLayerCount(count: Int) = apply { maxLayerCount = count }
        fun build() = FocusLayoutManager(normalViewGap, autoSelect, maxLayerCount)
    }
}
