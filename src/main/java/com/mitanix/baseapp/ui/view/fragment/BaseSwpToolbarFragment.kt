/*
 * Adds a collapsing app bar to the Swp fragment base. When showToolbar is true, onViewCreated sets
 * the title fonts and text, installs the toolbar as the support action bar and registers an app
 * bar offset listener. Otherwise it hides the app bar and the diagonal views. Each offset change
 * reaches onAppBarOffsetChanged, which shrinks the two diagonal layouts and fades the gallery
 * layout as the bar collapses. Views are looked up by id on every call, and a missing id or a view
 * of another type is skipped.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.getFont
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout
import kotlin.math.abs
import kotlin.reflect.KClass

@Suppress("unused")
abstract class BaseSwpToolbarFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>(
    classType: KClass<VIEW_MODEL>,
    @LayoutRes layoutId: Int
) : BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    /**
     * Computed lazily because the context exists only once the fragment is attached. The !! throws
     * if this is first read while the fragment is detached.
     */
    private val diagonalFrameLayoutMaxHeight: Int by lazy {
        context!!.resources.getDimension(R.dimen.diagonal_frame_layout_max_height).toInt()
    }

    /**
     * The offset is 0 when the bar is fully expanded and grows negative as it collapses, so adding
     * it shrinks the view. For example, a max height of 300 and an offset of -120 give 180, and
     * anything below -300 clamps to 0. Overrides must call super to keep this resizing.
     */
    @CallSuper
    open fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.let {
            // The params are reassigned instead of only mutated so that the view picks up the new
            // height on its next layout.
            it.layoutParams = it.layoutParams.apply {
                val maxHeight = diagonalFrameLayoutMaxHeight + verticalOffset
                height = if (maxHeight > 0) maxHeight else 0
            }
        }

        (view?.findViewById<View>(R.id.dialogOvaHideFrameLayout) as? SwpDiagonalOvaIconOverlayLayout)?.let {
            it.layoutParams = it.layoutParams.apply {
                // The overlay stays 180 px taller than the diagonal layout, so it reaches zero
                // only once the offset passes -(max + 180).
                val maxHeight = diagonalFrameLayoutMaxHeight + verticalOffset + 180
                height = if (maxHeight > 0) maxHeight else 0
            }
        }

        (view?.findViewById<View>(R.id.collapsingToolbarGalleryLayout) as? ConstraintLayout).apply {
            // Alpha runs from 1 when expanded to 0 when fully collapsed. For example, an offset of
            // -50 over a range of 200 gives 0.75. A zero scroll range keeps the layout opaque and
            // avoids dividing by zero.
            this?.alpha = if (appBarLayout.totalScrollRange == 0) 1f
            else 1f - abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
        }
    }

    /**
     * The casts throw if the host activity is not a BaseActivity. changeNavigationIcon runs even
     * when no toolbar is found.
     */
    private fun setupToolbarNavigation() {
        val toolbar = view?.findViewById<View>(R.id.toolbar) as? Toolbar

        if (toolbar != null) {
            (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
            (requireActivity() as BaseActivity).setupToolbarWithNavController(toolbar)
            // This is registered after the nav controller setup, so it replaces any navigation
            // click listener set before it and routes the arrow to the activity's back press.
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        changeNavigationIcon()
    }

    private fun setupToolbar() {
        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.let {
            it.setCollapsedTitleTypeface(it.context.getFont(R.font.font_semi_bold))
            it.setExpandedTitleTypeface(it.context.getFont(R.font.font_semi_bold))
            val title = toolbarTitleResId?.let(::getString) ?: " "
            it.title = title
        }

        (view?.findViewById<View>(R.id.toolbar) as? Toolbar)?.let {
            (requireActivity() as AppCompatActivity).setSupportActionBar(it)
        }

        (view?.findViewById<View>(R.id.appbar) as? AppBarLayout)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })

        // With no back button, the home-as-up arrow is turned off on whatever action bar the
        // activity currently holds.
        if (showBackButton) setupToolbarNavigation()
        else (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * This does nothing when the view does not exist yet or has no collapsing layout.
     */
    fun changeToolbarTitle(@StringRes toolbarTitleResId: Int) {
        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.run {
            title = getString(toolbarTitleResId)
        }
    }

    @StringRes
    open val toolbarTitleResId: Int? = null

    /**
     * The relayout is posted to the view's queue, so it runs after resume has finished. The
     * diagonal layout is looked up again inside the runnable, so a view gone by then is skipped.
     */
    override fun onResume() {
        super.onResume()
        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.let { frameLayout ->
            frameLayout.post {
                (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)
                    ?.requestLayout()
            }
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The showToolbar and showBackButton overrides are read only here, so changing them after
        // the view is created has no effect.
        if (showToolbar) {
            setupToolbar()
        } else {
            (this.view?.findViewById<View>(R.id.appbar) as? AppBarLayout)?.setGone()
            (this.view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.setGone()
            (this.view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.setGone()
            (this.view?.findViewById<View>(R.id.dialogOvaHideFrameLayout) as? SwpDiagonalOvaIconOverlayLayout)
                ?.setGone()
        }
    }

    open val showBackButton: Boolean = true
    open val showToolbar: Boolean = true

    /**
     * Sets both the expanded and collapsed title text to the white color resource. It only works
     * once the view and its collapsing layout exist.
     */
    fun setupDashboardToolbar() {
        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.apply {
            this@BaseSwpToolbarFragment.getColorCompat(R.color.color_white).let {
                this.setExpandedTitleColor(it)
                this.setCollapsedTitleTextColor(it)
            }
        }
    }
}
