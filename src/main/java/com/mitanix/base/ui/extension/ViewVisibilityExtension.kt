/*
 * Visibility shortcuts. When false, the boolean forms choose GONE, which frees the view's layout
 * space, or INVISIBLE, which keeps it.
 */
package com.mitanix.base.ui.extension

import android.view.View

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        setVisible()
    } else {
        setGone()
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) {
        setVisible()
    } else {
        setInvisible()
    }
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}
