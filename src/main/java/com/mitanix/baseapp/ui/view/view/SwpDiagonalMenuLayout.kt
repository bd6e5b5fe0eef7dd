package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet

/**
 * The diagonal header of a menu sheet, whose diagonal its owner sizes.
 */
class SwpDiagonalMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwpDiagonalLayout(context, attrs, defStyleAttr) {

    fun setDiagonalHeight(height: Int) {
        diagonalHeight = height
        invalidate()
    }
}
