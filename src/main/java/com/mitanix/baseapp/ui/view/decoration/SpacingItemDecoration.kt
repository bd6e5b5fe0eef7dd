/*
 * Vertical list spacing as an item decoration; the dimension is read once, at construction.
 */
package com.mitanix.baseapp.ui.view.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.R

/**
 * Puts dimen_8 of space above every item but the first.
 */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.dimen_8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, and neither does NO_POSITION (-1), which a view being removed
        // can report.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
