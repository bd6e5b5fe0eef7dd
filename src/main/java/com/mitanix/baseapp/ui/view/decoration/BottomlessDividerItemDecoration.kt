/*
 * Draws a divider under each visible RecyclerView child except the last. The init block takes the
 * theme's list divider, tints it and lowers its alpha; onDraw then picks horizontal bounds from
 * the padding or an optional inset and places the divider on each child's decorated bottom edge.
 */
package com.mitanix.baseapp.ui.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.baseapp.R
import org.jetbrains.anko.dimen
import kotlin.math.roundToInt

class BottomlessDividerItemDecoration(
    context: Context,
    orientation: Int,
    @DimenRes private val horizontalPaddingDimenRes: Int? = null
) : DividerItemDecoration(context, orientation) {

    private val bounds = Rect()

    private var divider: Drawable? = null

    init {
        val array = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        // mutate() gives this drawable its own state, so tinting it leaves the shared theme
        // drawable unchanged.
        divider = array.getDrawable(0)?.mutate()
        divider?.setTint(context.getColorCompat(R.color.color_divider))
        divider?.setAlpha(150)
        array.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()

        val left: Int
        val right: Int

        // Without an inset resource, drawing is clipped to padding; with one, the divider spans
        // inset to width minus inset, e.g. 1080 wide with 16px gives 16..1064.
        if (parent.clipToPadding && horizontalPaddingDimenRes == null) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = horizontalPaddingDimenRes?.let { parent.context.dimen(it) } ?: 0
            right = parent.width - (horizontalPaddingDimenRes?.let { parent.context.dimen(it) } ?: 0)
        }

        // The last child gets no divider below it
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY keeps the divider with its child during animations.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
        c.restore()
    }
}
