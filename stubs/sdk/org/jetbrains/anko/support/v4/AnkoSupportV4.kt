// Stands for Anko's support-v4 helpers (org.jetbrains.anko.support.v4), which no registry serves:
// the fragment arguments helper that the app calls, done with the plain bundleOf it wraps,
// find, a fragment view lookup by id, and the ViewPager listener builder.
package org.jetbrains.anko.support.v4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}

inline fun <reified T : android.view.View> Fragment.find(id: Int): T = requireView().findViewById(id)

fun ViewPager.onPageChangeListener(init: PageChangeListenerBuilder.() -> Unit) {
    addOnPageChangeListener(PageChangeListenerBuilder().apply(init))
}

class PageChangeListenerBuilder : ViewPager.OnPageChangeListener {
    private var scrolled: ((Int, Float, Int) -> Unit)? = null
    private var selected: ((Int) -> Unit)? = null
    private var stateChanged: ((Int) -> Unit)? = null

    fun onPageScrolled(listener: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
        scrolled = listener
    }

    fun onPageSelected(listener: (position: Int) -> Unit) {
        selected = listener
    }

    fun onPageScrollStateChanged(listener: (state: Int) -> Unit) {
        stateChanged = listener
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        selected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        stateChanged?.invoke(state)
    }
}
