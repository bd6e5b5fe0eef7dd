/*
 * Reacts to a slide completion animation. When it ends, the listener marks the view completed,
 * notifies its animation and completion listeners, and resets the slider three seconds later on
 * the UI thread.
 */
package com.mitanix.component_access.ui.view

import android.animation.Animator

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.runOnUiThread

class SlideCompleteAnimatorListener(private val slideView: SlideToUnlockView) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        slideView.isCompleted = true
        slideView.onSlideToActAnimationEventListener?.onSlideCompleteAnimationEnded(slideView)
        slideView.onSlideCompleteListener?.onSlideComplete(slideView)

        // A one-shot Timer fires on its own thread after 3000 ms, cancels itself, and posts the
        // reset to the UI thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                slideView.context.runOnUiThread(ResetSliderAction(slideView))
            }
        }, 3000)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        slideView.onSlideToActAnimationEventListener?.onSlideCompleteAnimationStarted(slideView, slideView.progress)
    }
}
