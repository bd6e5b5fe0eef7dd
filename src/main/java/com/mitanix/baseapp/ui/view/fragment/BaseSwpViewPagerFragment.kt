/*
 * Adds a view pager and an optional tab layout, both supplied by the subclass, on top of the
 * toolbar fragment. onViewCreated runs the toolbar setup, then the pager setup, then the
 * subclass's observers. When the view is recreated without saved state after a first setup, the
 * enter transition is postponed until the pager's first pre-draw.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import kotlin.reflect.KClass

abstract class BaseSwpViewPagerFragment<DATA_BINDING : ViewDataBinding,
        VIEW_MODEL : BaseFragmentViewModel>(
    classType: KClass<VIEW_MODEL>,
    @LayoutRes layoutId: Int
) :
    BaseSwpToolbarFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    /**
     * This is false until setupViewPager first runs. It is reset to false when saved state
     * arrives, so a restored view does not postpone its transition.
     */
    private var viewPagerInitialized = false

    abstract fun setupObservers()

    abstract val pagerAdapter: FragmentStatePagerAdapter?

    abstract val viewPager: ViewPager?

    abstract val tabLayout: TabLayout?

    abstract var offscreenPageAmount: Int

    private fun setupViewPager() {
        // The transition is postponed only when a pager exists, because that pager's pre-draw
        // listener is what starts it again.
        if (viewPagerInitialized && viewPager != null) postponeEnterTransition()
        viewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = offscreenPageAmount
            // A null adapter leaves any adapter already on the pager in place.
            pagerAdapter?.let { viewPager.adapter = it }

            if (viewPagerInitialized) {
                OneShotPreDrawListener.add(viewPager) { startPostponedEnterTransition() }
            }

            tabLayout?.run {
                isSmoothScrollingEnabled = true
                setupWithViewPager(viewPager)
            }

        }
        // This is set even when there is no pager, so later calls treat setup as done.
        viewPagerInitialized = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            viewPagerInitialized = false
        }
        setupViewPager()
        // This runs after setupViewPager, so the adapter and tabs are already attached when the
        // observers are registered.
        setupObservers()
    }

}
