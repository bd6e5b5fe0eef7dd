/*
 * Extends the list fragment with app bar handling: collapsing toolbar fonts and title, the support
 * action bar, back navigation, and a diagonal header that shrinks as the app bar collapses. The
 * diagonal header is only kept when the view model's isSlGreenVisualStyle is set; otherwise it is
 * hidden. Setting showToolbar to false hides the app bar, the collapsing toolbar and the diagonal
 * layouts instead. The open properties are read in onViewCreated, so subclasses override them to
 * choose the behaviour.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.ui.extension.getFont
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import kotlin.reflect.KClass

abstract class BaseSwpListToolbarFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseSwpListFragmentViewModel<*>, ADAPTER_ITEM_TYPE>(
    classType: KClass<VIEW_MODEL>,
    layoutId: Int
) :
    BaseSwpListFragment<DATA_BINDING, VIEW_MODEL, ADAPTER_ITEM_TYPE>(classType, layoutId) {

    open val toolbarTitleResId: Int? = null
    open val showBackButton = true
    open val showToolbar = true

    /**
     * Read once as a pixel dimension and truncated to Int; context!! throws if this is first read
     * while the fragment is detached.
     */
    private val diagonalFrameLayoutMaxHeight by lazy {
        context!!
            .resources
            .getDimension(R.dimen.diagonal_frame_layout_max_height)
            .toInt()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (showToolbar) {
            setupToolbar()
        } else {
            (view.findViewById<View>(R.id.appbar) as? AppBarLayout)?.also {
                it.setGone()
            }
            (view.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.also {
                it.setGone()
            }

            hideDiagonalLayouts()
        }
    }

    /**
     * The same id is cast to both layout types because the layout may contain either one, and only
     * the matching cast takes effect.
     */
    private fun hideDiagonalLayouts() {
        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.also {
            it.setGone()
        }
        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalOvaIconOverlayLayout)?.also {
            it.setGone()
        }
    }

    /**
     * Requests a new layout pass of the diagonal layout after the current one has finished.
     */
    override fun onResume() {
        super.onResume()

        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.also {
            // The view is looked up again inside the posted runnable because the fragment view may
            // be gone by the time it runs, and then nothing happens.
            it.post {
                (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout)?.also {
                    it.requestLayout()
                }
            }
        }

    }

    private fun setupToolbar() {

        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout?)?.also { toolbarLayout ->
            toolbarLayout.setCollapsedTitleTypeface(toolbarLayout.context.getFont(R.font.font_bold))
            toolbarLayout.setExpandedTitleTypeface(toolbarLayout.context.getFont(R.font.font_bold))

            // With no title resource, the collapsing toolbar keeps whatever title it already has.
            toolbarTitleResId?.let {
                toolbarLayout.title = getString(it)
            }
        }

        (view?.findViewById<View>(R.id.toolbar) as? Toolbar?)?.also { toolbar ->
            (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        }

        //setup diagonal layout collapse animation
        if ((viewModel).isSlGreenVisualStyle) {
            (view?.findViewById<View>(R.id.appbar) as? AppBarLayout?)?.also { appBarLayout ->
                appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                    onAppBarOffsetChanged(offset)
                })
            }
        } else {
            // Other visual styles get no diagonal header and no offset listener.
            hideDiagonalLayouts()
        }

        if (showBackButton) {
            setupBackNavigation()
        }
    }

    private fun setupBackNavigation() {
        (view?.findViewById<View>(R.id.toolbar) as? Toolbar?)?.also { toolbar ->
            (requireActivity() as BaseActivity).setupToolbarWithNavController(toolbar)
            // This is set after setupToolbarWithNavController, so it replaces any navigation click
            // listener installed there.
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        changeNavigationIcon()
    }

    /**
     * Does nothing when the view or the collapsing toolbar is missing.
     */
    fun changeToolbarTitle(@StringRes toolbarTitleResId: Int) {
        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout?)?.also { toolbarLayout ->

            toolbarLayout.title = getString(toolbarTitleResId)
        }

    }

    /**
     * Shrinks the diagonal layout while the app bar collapses.
     */
    @CallSuper
    open fun onAppBarOffsetChanged(verticalOffset: Int) {
        (view?.findViewById<View>(R.id.dialogFrameLayout) as? SwpDiagonalLayout?)?.also {
            val layoutParams = it.layoutParams.apply {
                // The offset is zero when the app bar is expanded and negative as it collapses;
                // with a max of 200 px, an offset of -80 gives 120, and -250 gives -50, which is
                // clamped to 0.
                val maxValue = diagonalFrameLayoutMaxHeight + verticalOffset

                height = if (maxValue > 0) {
                    maxValue
                } else {
                    0
                }
            }

            // Assigning layoutParams again makes the view lay itself out with the new height.
            it.layoutParams = layoutParams
        }
    }

}
