/*
 * Color lookups that return a resolved ARGB int. The Fragment form goes through the host activity
 * and throws a plain Throwable when the fragment is not attached.
 */
package com.mitanix.base.ui.extension

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

@ColorInt
fun Context.getColorCompat(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

@ColorInt
fun Fragment.getColorCompat(@ColorRes colorId: Int): Int {
    return activity?.let {
        ContextCompat.getColor(it, colorId)
    } ?: throw Throwable("fragment activity is null")
}
