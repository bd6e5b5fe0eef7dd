/*
 * Provides a base detail screen that starts with its main content hidden and reveals it later,
 * either when the entry transition ends or after a fixed delay. Subclasses supply the
 * shared-element views, and each gets a transition name built from the "listName" and
 * "listItemPosition" arguments. The toolbar is bound to the activity's navigation, and an app bar
 * offset listener fades a gallery layout and resizes a diagonal overlay. A destination-changed
 * listener is added in onViewCreated and removed in onDestroyView, and both calls ignore
 * IllegalArgumentException.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout
import kotlinx.coroutines.delay
import org.jetbrains.anko.setBackgroundColorResource
import kotlin.reflect.KClass

abstract class BaseSwpDetailFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>(
  classType: KClass<VIEW_MODEL>,
  layoutId: Int
) : BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

  /**
   * Kept as one field so the same callback is handed to setupTransitionAnimation in onCreate; it
   * runs revealViews.
   */
  private val transitionEndedListener: () -> Unit = { revealViews() }

  /**
   * Subclasses return the views that should take transition names; the default null names none.
   */
  open fun getSharedElementViewList(): List<View>? {
    return null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupTransitionAnimation(
      transitionEndedListener = transitionEndedListener
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // An IllegalArgumentException from getting the controller or removing the listener is ignored,
    // so view teardown still completes.
    try {
      (requireActivity() as BaseActivity).swpNavController()
          .removeOnDestinationChangedListener(destinationChangedListener)
    } catch (e: IllegalArgumentException) {
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The title is then shown, the expanded collapsing title is made transparent and mainContent
    // is made invisible; revealViews later hides the title, sets white title colours and fades
    // mainContent in.
    super.onViewCreated(view, savedInstanceState)

    (getView()?.findViewById<View>(R.id.txtTitle) as? TextView)?.setVisible()
    (getView()?.findViewById<View>(R.id.mainLayout) as? CoordinatorLayout)
        ?.setBackgroundColorResource(R.color.color_signature)
    (getView()?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)
        ?.setExpandedTitleTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_transparent))
        )
    (getView()?.findViewById<View>(R.id.mainContent) as? ViewGroup)
        ?.setInvisible()

    val listName = arguments?.getString("listName")
    // getInt returns 0 for a missing key, so this is null only when there are no arguments;
    // arguments without the key still take the position branch with position 0.
    val listItemPosition = arguments?.getInt("listItemPosition")

    val viewList = getSharedElementViewList()
    viewList?.forEach {
      if (listItemPosition != null) {
        BaseDiffListAdapter.setTransitionNameForViewByPosition(
          view = it,
          listName = listName,
          position = listItemPosition
        )
      } else {
        BaseDiffListAdapter.setTransitionNameForView(it)
      }
    }

    setupToolbar()

    // Paired with the removal in onDestroyView so each view lifetime holds one registration.
    try {
      (requireActivity() as BaseActivity).swpNavController()
          .addOnDestinationChangedListener(destinationChangedListener)
    } catch (e: IllegalArgumentException) {
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // A restored view is revealed at once, while a fresh one waits 1200 ms. The transition
    // callback may call revealViews as well, so it can run twice.
    if (savedInstanceState != null) {
      revealViews()
    } else {
      bgWork {
        delay(1200)
        revealViews()
      }
    }
  }

  private fun revealViews() {
    (getView()?.findViewById<View>(R.id.txtTitle) as? TextView)?.let {
      // Each change is posted to its view, so it runs on that view's message queue whichever
      // thread calls revealViews.
      it.post { hideTextView(it) }
    }

    (getView()?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.apply {
      post { applyCollapsingTitleColors(this) }
    }

    (getView()?.findViewById<View>(R.id.mainContent) as? ViewGroup)?.let {
      it.post { fadeInView(it) }
    }
  }

  private fun hideTextView(textView: TextView) {
    textView.setInvisible()
  }

  private fun applyCollapsingTitleColors(collapsingToolbar: CollapsingToolbarLayout) {
    // Skipped once the fragment is detached, since this posted callback can run later.
    if (activity != null) {
      collapsingToolbar.setExpandedTitleColor(getColorCompat(R.color.color_white))
      collapsingToolbar.setCollapsedTitleTextColor(getColorCompat(R.color.color_white))
    }
  }

  private fun fadeInView(viewGroup: ViewGroup) {
    // Guards against starting the fade on content that is already visible.
    if (viewGroup.visibility != View.VISIBLE) {
      val animation = AlphaAnimation(0f, 1f)
      animation.interpolator = AccelerateInterpolator()
      animation.duration = 300
      animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(p0: Animation?) {
          viewGroup.setVisible()
        }

        override fun onAnimationRepeat(p0: Animation?) {
        }

        override fun onAnimationStart(p0: Animation?) {
        }

      })
      viewGroup.startAnimation(animation)
    }
  }

  /**
   * Alpha is 1 minus the collapsed fraction: with a scroll range of 400 and an offset of -100 it
   * is 0.75, and at -400 it is 0. A zero range gives 1 and avoids dividing by zero.
   */
  private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
    (getView()?.findViewById<View>(R.id.collapsingToolbarGalleryLayout) as? ConstraintLayout)?.alpha =
      if (appBarLayout.totalScrollRange == 0) 1f
      else 1 - Math.abs(offset / appBarLayout.totalScrollRange.toFloat())
    // The overlay height is offset + max height + 180. With a max height of 300, an offset of -200
    // gives 280, and -500 clamps to 0.
    if (viewModel.isSlGreenVisualStyle) {
      (getView()?.findViewById<View>(R.id.dialogOvaHideFrameLayout) as? SwpDiagonalOvaIconOverlayLayout)
          ?.let {
            val layoutParams = it.layoutParams
            // Shrink the overlay as the app bar collapses, never below zero
            layoutParams.height =
              (offset + diagonalFrameLayoutMaxHeight + 180).let {
                if (it > 0)
                  it
                else 0
              }
            it.layoutParams = layoutParams
          }
    }
  }

  private fun onNavDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    (getView()?.findViewById<View>(R.id.txtTitle) as? TextView)?.setVisible()
  }

  /**
   * Makes the toolbar the support action bar, attaches the offset listener, and chooses the
   * background and overlay visibility from the visual style.
   */
  private fun setupToolbar() {
    (getView()?.findViewById<View>(R.id.toolbar) as? Toolbar)?.let {
      (requireActivity() as BaseActivity).let { act ->
        act.setSupportActionBar(it)
        act.setupToolbarWithNavController(it)
      }
    }
    changeNavigationIcon()
    (getView()?.findViewById<View>(R.id.appbar) as? AppBarLayout)
        ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
          onAppBarOffsetChanged(appBarLayout, offset)
        })

    (getView()?.findViewById<View>(R.id.layoutBackgroundFrameLayout) as? FrameLayout)?.let {
      // This style uses a flat background colour and shows the overlay; otherwise the layout gets
      // the rounded card drawable and the overlay is gone.
      if (viewModel.isSlGreenVisualStyle) {
        it.setBackgroundColor(requireContext().getColorCompat(R.color.color_background))
      } else {
        it.background =
          requireContext().getDrawable(R.drawable.bg_main_card_rounded_corner)
      }
    }

    (getView()?.findViewById<View>(R.id.dialogOvaHideFrameLayout) as? SwpDiagonalOvaIconOverlayLayout)
        ?.setVisibleOrGone(viewModel.isSlGreenVisualStyle)
  }

  /**
   * Initialised at construction, so it already exists when onViewCreated registers it, and the
   * same instance lets removeOnDestinationChangedListener find it.
   */
  private val destinationChangedListener = NavController.OnDestinationChangedListener {
    controller, destination, arguments ->
    onNavDestinationChanged(controller, destination, arguments)
  }

  /**
   * Read first in the offset callback and cached after that; context!! throws if the fragment is
   * detached at that first read.
   */
  private val diagonalFrameLayoutMaxHeight: Int by lazy {
    context!!.resources.getDimension(R.dimen.diagonal_frame_layout_max_height).toInt()
  }
}
