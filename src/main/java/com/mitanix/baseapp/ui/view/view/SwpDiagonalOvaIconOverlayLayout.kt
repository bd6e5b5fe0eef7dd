package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet

/**
 * The diagonal header laid over the top icon of detail screens in the SL Green style.
 */
class SwpDiagonalOvaIconOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwpDiagonalLayout(context, attrs, defStyleAttr)
