/*
 * Plays a staged intro for the tutorial screen and then shows the view model's features as icons
 * that take turns being the active one. onViewCreated hides the intro views and runs three
 * animation phases one after another. When the feature header fade-in ends, the finish button
 * appears, and any features are placed at positions computed from the feature layout's measured
 * size. The view model's featureList and activeFeatureIcon are the shared state: the active icon
 * is drawn at full scale and the others at half scale. A Timer moves the active role to the next
 * feature every three seconds, while a tap swaps the tapped icon in and makes the timer skip one
 * tick.
 */
package com.mitanix.feature_tutorial.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.getDisplayWidth
import com.mitanix.baseapp.domain.utils.imageAnimationChange
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.databinding.NewTutorialFragmentBinding
import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel
import java.util.Timer
import java.util.TimerTask
import jp.wasabeef.glide.transformations.BlurTransformation
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

class NewTutorialFragment : BaseSwpFragment<NewTutorialFragmentBinding, NewTutorialViewModel>(
  NewTutorialViewModel::class,
  R.layout.new_tutorial_fragment
) {

  override val analyticsScreenName: String? = null

  /**
   * Created in populateFeatureLayout. Its task runs on the Timer's own thread, so UI work is
   * posted back to the main thread.
   */
  private var timer: Timer? = null

  @Volatile
  private var userInteracting: Boolean = false

  /**
   * Kept so that onDestroyView can stop the intro before the views go away.
   */
  private var introAnimator: AnimatorSet? = null

  override fun onDestroyView() {
    // Cancelled while the binding is still valid; any timer its end listener creates is cancelled
    // below.
    introAnimator?.cancel()
    introAnimator = null
    super.onDestroyView()
    timer?.cancel()
  }

  @SuppressLint("InflateParams")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.imgKey.setInvisible()
    startIntroAnimation()
    viewModel.featureList.observe(viewLifecycleOwner) { onFeatureListChanged(it) }
    // Fires on every change of the active feature, both the synchronous set in
    // populateFeatureLayout and the postValue in swapFeatureIcon, and refreshes the header text
    // and blurred background.
    viewModel.activeFeatureIcon.observe(viewLifecycleOwner) { updateFeatureHeaderAndBackground(it) }
  }

  private fun createKeyWidthAnimator(): Animator {
    // Shrinks the key from 300dp to 100dp over 2400 ms. The start value matches the 250 + 50 dp
    // width that hideIntroViews sets, so the width does not jump when the animation begins.
    val animator = ValueAnimator.ofInt(requireActivity().dip(300), requireActivity().dip(100))
    animator.addUpdateListener { updateKeyWidth(it) }
    animator.duration = 2400L
    return animator
  }

  /**
   * With a null icon the header text keeps its current value, but the image load still runs with a
   * null model.
   */
  private fun updateFeatureHeaderAndBackground(featureIcon: NewTutorialViewModel.FeatureIcon?) {
    featureIcon?.let {
      it.tutorialFeature?.tutorialLabelResId?.let { labelId ->
        binding.txtFeatureHeader.setText(labelId)
      }
    }

    Glide.with(this)
      .asBitmap()
      .load(featureIcon?.tutorialFeature?.imageResId)
      .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 25)))
      .into(object : CustomTarget<Bitmap>() {
        // The target holds no reference to the bitmap, so there is nothing to release here.
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(
          resource: Bitmap,
          transition: Transition<in Bitmap>?
        ) {
          binding.imgBackgroundBlur.imageAnimationChange(resource)
        }
      })
  }

  private fun updateKeyWidth(animator: ValueAnimator) {
    binding.imgKey.apply {
      // The params are assigned back to the view because that assignment requests a relayout;
      // changing the width field alone would not redraw the key.
      layoutParams = binding.imgKey.layoutParams?.apply {
        width = animator.animatedValue as Int
      }
    }
  }

  private fun startIntroAnimation() {
    // Puts every intro view into its starting state, because each fade-in animates alpha from 0 to
    // 1.
    hideIntroViews()
    val animatorSet = AnimatorSet()
    // Header, subheader and features phases run in order, and each one adds its own 300 ms start
    // delay.
    animatorSet.playSequentially(
      createHeaderAnimator(),
      createSubheaderAnimator(),
      createFeaturesAnimator()
    )
    animatorSet.interpolator = AccelerateDecelerateInterpolator()
    introAnimator = animatorSet
    animatorSet.start()
  }

  private fun hideIntroViews() {
    binding.imgKey.apply {
      this.setVisible()
      layoutParams = layoutParams.apply {
        width = requireActivity().dip(250 + 50)
      }
    }
    // Invisible views keep their layout space, so the screen does not shift when they fade in
    // later.
    listOf(
      binding.btnFinishTutorial,
      binding.featureLayout,
      binding.imgPhone
    )
      .forEach { it.setInvisible() }
    listOf(
      binding.txtHeader,
      binding.txtSubheader,
      binding.txtSubheaderSecond
    )
      .forEach { it.alpha = 0f }
    // These stay gone until the features phase; the start listener in createFadeInAnimator makes
    // them visible again.
    listOf(
      binding.txtSubheaderFeatures,
      binding.txtSubheaderFeaturesSecond,
      binding.txtFeatureHeader,
    )
      .forEach { it.alpha = 0f; it.setGone() }
  }

  /**
   * Phase three fades out the phone, key and subheaders together, then fades in the three feature
   * texts over 1200 ms each.
   */
  private fun createFeaturesAnimator(): AnimatorSet {
    AnimatorSet()
      .apply {
        startDelay = 300.toLong()
        playSequentially(
          AnimatorSet()
            .apply {
              playTogether(
                createFadeOutInvisibleAnimator(binding.imgPhone),
                createFadeOutInvisibleAnimator(binding.imgKey),
                createFadeOutGoneAnimator(binding.txtSubheader),
                createFadeOutGoneAnimator(binding.txtSubheaderSecond)
              )
            },
          AnimatorSet()
            .apply {
              playTogether(
                createFadeInAnimator(
                  binding.txtSubheaderFeatures,
                  animDuration = 1200L
                ),
                createFadeInAnimator(
                  binding.txtSubheaderFeaturesSecond,
                  animDuration = 1200L
                ),
                createFadeInAnimator(
                  binding.txtFeatureHeader,
                  animDuration = 1200L
                )
                  .apply {
                    // Only the header fade-in carries this listener; all three fade-ins last 1200
                    // ms, so they finish together.
                    addListener(object : Animator.AnimatorListener {
                      override fun onAnimationRepeat(animation: Animator) {}

                      override fun onAnimationEnd(animation: Animator) {
                        binding.btnFinishTutorial.setVisible()
                        // With an empty or null list, only the finish button is shown and no icons
                        // or timer are created.
                        if (viewModel.featureList.value.orEmpty().isNotEmpty()) {
                          populateFeatureLayout()
                        }
                      }

                      override fun onAnimationCancel(animation: Animator) {}

                      override fun onAnimationStart(animation: Animator) {}
                    })
                  }
              )
            }
        )
      }
      .apply { return this }
  }

  private fun populateFeatureLayout(): FrameLayout {
    val featureLayout = binding.featureLayout.apply {
      this.setVisible()
    }

    // Example: on a 1080 px wide display each icon view is 540 px square and centerMaxSize is 270.
    val screenWidth = getDisplayWidth(featureLayout.context)
      .toFloat()
    val imageSize = screenWidth * 0.5f

    val centerMaxSize = screenWidth * 0.25f

    // featureLayout was made invisible rather than gone, so it has already been measured and its
    // size can be read here.
    val rect = calculateFeaturePositions(centerMaxSize)

    with(viewModel) {
      // Setting value directly makes the first feature active immediately, so the scale choice in
      // the loop below already sees it.
      featureList.value?.firstOrNull()?.let { activeFeatureIcon.value = it }

      featureList.value?.forEachIndexed { i, feature ->
        feature.xPos = rect[i]?.first?.minus(centerMaxSize / 2.0f) ?: 0.0f
        feature.yPos = rect[i]?.second?.minus(centerMaxSize / 2.0f) ?: 0.0f
        val imgView = ImageView(featureLayout.context).apply {
          // The tag is the feature's index in featureList; the timer and swapFeatureIcon find
          // views by comparing it with indexOf.
          tag = i
          x = feature.xPos
          y = feature.yPos
          // Icons grow from nothing: the active one to full scale, the others to half.
          scaleX = 0.0f
          scaleY = 0.0f
          layoutParams = FrameLayout.LayoutParams(imageSize.toInt(), imageSize.toInt())
          Glide.with(this)
            .load(feature.tutorialFeature.imageResId)
            .transition(
              DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder()
                  .setCrossFadeEnabled(true).build()
              )
            )
            .apply(RequestOptions.circleCropTransform())
            .into(this)
        }
        featureLayout.addView(imgView)
        imgView.animate()
          .scaleX(if (feature == activeFeatureIcon.value) 1.0f else 0.5f)
          .scaleY(if (feature == activeFeatureIcon.value) 1.0f else 0.5f)
          .setInterpolator(
            androidx.interpolator.view.animation.FastOutSlowInInterpolator()
          )
          .setDuration(1200L)
          .start()

        imgView.setOnClickListener { onFeatureIconClicked(feature, it) }
      }

      timer = Timer()

      // Advances to the next feature every 3 seconds; a tap on an icon skips one tick
      timer?.schedule(
        object : TimerTask() {
          override fun run() {
            // The flag is checked on the timer thread, and only the view work is posted to the UI
            // thread.
            if (!userInteracting) {
              requireActivity().runOnUiThread {
                with(viewModel) {
                  // The next index wraps around: with 5 features and the active one at index 4, (4
                  // + 1) rem 5 gives 0. If the active feature is not in the list, indexOf gives -1
                  // and index 0 is chosen.
                  featureList.value?.let { featureList ->
                    featureList[(featureList.indexOf(activeFeatureIcon.value) + 1)
                      .rem(featureList.size)]
                      .let { swapFeatureIcon(it, binding.featureLayout.children.firstOrNull
                      { iconView -> iconView.tag == viewModel.featureList.value?.indexOf(it) } as ImageView) }
                  }
                }
              }
            } else {
              // A tap uses up one tick; the following tick advances normally again.
              userInteracting = false
            }
          }
        },
        3000,
        3000
      )

      return featureLayout
    }
  }

  private fun onFeatureListChanged(features: List<NewTutorialViewModel.FeatureIcon>?) {
  }

  /**
   * Returns slot corners keyed by feature index: 0 centre, 1 top-left inset by padding, 2
   * bottom-right inset by padding, 3 top-right, 4 bottom-left. Example with a 1000×1200 layout,
   * imageSize 270 and a 40 px padding: 0 is (365, 465), 1 is (40, 40), 2 is (690, 890), 3 is (730,
   * 0) and 4 is (0, 930).
   */
  private fun calculateFeaturePositions(imageSize: Float):
      Map<Int, Pair<Float, Float>> {
    binding.featureLayout.apply {
      val maxWidth = measuredWidth
      val maxHeight = measuredHeight
      // maxWidth / 2 is integer division, so an odd width loses half a pixel.
      val xPosCenter = (maxWidth / 2).toFloat()
      val yPosCenter = (maxHeight / 2).toFloat() - (imageSize / 2)
      val padding = R.dimen.dimen_16.let { requireActivity().dimen(it).toFloat() }
      val xPosTopLeft = 0f
      val yPosTopLeft = 0f
      val xPosLeftPadding = xPosTopLeft + padding
      val yPosUpPadding = yPosTopLeft + padding
      val xPosTopRight = maxWidth - imageSize
      val yPosTopRight = yPosTopLeft
      val xPosBottomRight = xPosTopRight
      val yPosBottomRight = yPosTopLeft + (maxHeight - imageSize)
      val xPosBottomLeft = xPosTopLeft
      val yPosBottomLeft = yPosBottomRight

      return mapOf(
        0 to Pair(xPosCenter - (imageSize / 2), yPosCenter),
        1 to Pair(xPosLeftPadding, yPosUpPadding),
        3 to Pair(xPosTopRight, yPosTopRight),
        4 to Pair(xPosBottomLeft, yPosBottomLeft),
        2 to Pair(xPosBottomRight - padding, yPosBottomRight - padding)
      )
    }
  }

  private fun onFeatureIconClicked(featureIcon: NewTutorialViewModel.FeatureIcon, view: View) {
    // Set before the swap so the next timer tick is skipped.
    userInteracting = true
    swapFeatureIcon(featureIcon, view as ImageView)
  }

  /**
   * Swaps the stored positions of the given feature and the active one and animates both views to
   * their new places. It does nothing if there is no active feature or the given one is already
   * active.
   */
  internal fun swapFeatureIcon(
    featureIcon: NewTutorialViewModel.FeatureIcon,
    imgView: ImageView
  ) {
    viewModel.activeFeatureIcon.value?.let { activeIcon ->
      if (featureIcon != activeIcon) {
        // Finds the active view by its index tag; !! throws if no child carries that tag.
        val activeIconView: View = binding.featureLayout.children.firstOrNull {
          it.tag == viewModel.activeFeatureIcon.value?.let { active ->
            viewModel.featureList.value?.indexOf(active)
          }
        }!!
        // All four coordinates are copied first because both features' fields are overwritten.
        val tempX1 = featureIcon.xPos
        val tempY1 = featureIcon.yPos
        val tempX2 = activeIcon.xPos
        val tempY2 = activeIcon.yPos
        featureIcon.xPos = tempX2
        featureIcon.yPos = tempY2
        activeIcon.xPos = tempX1
        activeIcon.yPos = tempY1
        imgView.animate()
          .scaleX(1f)
          .scaleY(1f)
          .x(tempX2)
          .y(tempY2)
          .setInterpolator(FastOutSlowInInterpolator())
          .setDuration(1200.toLong())
          .start()
        activeIconView.animate()
          .scaleX(.5f)
          .scaleY(.5f)
          .x(tempX1)
          .y(tempY1)
          .setInterpolator(FastOutSlowInInterpolator())
          .setDuration(1200.toLong())
          .start()
        // postValue delivers on the main thread later, so activeFeatureIcon.value still holds the
        // old feature until the observer runs.
        viewModel.activeFeatureIcon.postValue(featureIcon)
      }
    }
  }

  /**
   * Phase one: the header fades in and moves up while the key shrinks.
   */
  private fun createHeaderAnimator(): AnimatorSet {
    AnimatorSet()
      .apply {
        startDelay = 300.toLong()
        playTogether(
          createFadeInAnimator(binding.txtHeader, true, 1200L),
          createKeyWidthAnimator()
        )
      }
      .apply { return this }
  }

  /**
   * Phase two: both subheaders fade in and move up over 3000 ms, and the phone fades in without
   * moving over 1200 ms.
   */
  private fun createSubheaderAnimator(): AnimatorSet {
    AnimatorSet()
      .apply {
        startDelay = 300.toLong()
        playTogether(
          createFadeInAnimator(binding.txtSubheader, true, 3000.toLong()),
          createFadeInAnimator(binding.txtSubheaderSecond, true, 3000.toLong()),
          createFadeInAnimator(binding.imgPhone, animDuration = 1200L)
        )
      }
      .apply { return this }
  }

  /**
   * A gone or invisible view would not show its alpha change, so the start listener makes it
   * visible first.
   */
  private fun createFadeInAnimator(
    view: View?,
    moveUpAnimation: Boolean = false,
    animDuration: Long = 300.toLong()
  ):
      AnimatorSet {
    AnimatorSet()
      .apply {
        val animations = mutableListOf<Animator>()
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
          .let { animations.add(it) }
        if (moveUpAnimation) {
          ObjectAnimator.ofFloat(
            view,
            "translationY",
            (view?.height?.div(3))?.toFloat() ?: 0f,
            0f
          )
            .let { animations.add(it) }
        }
        playTogether(animations)
        // A duration set on the AnimatorSet overrides the durations of all its children.
        duration = animDuration
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {}

          override fun onAnimationEnd(animation: Animator) {}

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationStart(animation: Animator) {
            view?.setVisible()
          }
        })
      }
      .apply {
        return this
      }
  }

  /**
   * Used for the phone and the key; invisible keeps their space in the layout after the fade.
   */
  private fun createFadeOutInvisibleAnimator(
    view: View?,
    animDuration: Long = 300.toLong()
  ):
      ObjectAnimator {
    return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
      .apply {
        duration = animDuration
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationEnd(animation: Animator) {
            view?.setInvisible()
          }

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationStart(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        })
      }
      .apply {
        return this
      }
  }

  /**
   * Used for the two subheaders; gone removes them from the layout once the fade ends.
   */
  private fun createFadeOutGoneAnimator(view: View?, animDuration: Long = 300.toLong()):
      ObjectAnimator {
    return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
      .apply {
        duration = animDuration
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationEnd(animation: Animator) {
            view?.setGone()
          }

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationStart(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        })
      }
      .apply {
        return this
      }
  }
}
