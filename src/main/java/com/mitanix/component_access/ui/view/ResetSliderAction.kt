/*
 * Adapts SlideToUnlockView.resetSlider to a Context-taking function so runOnUiThread can run it.
 */
package com.mitanix.component_access.ui.view

import android.content.Context

class ResetSliderAction(private val slideView: SlideToUnlockView) : Function1<Context, Unit> {
    fun runResetSlider(context: Context) {
        slideView.resetSlider()
    }

    override fun invoke(p1: Context) = runResetSlider(p1)
}
