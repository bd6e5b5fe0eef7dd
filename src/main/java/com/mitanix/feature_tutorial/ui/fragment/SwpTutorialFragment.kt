/*
 * Runs an onboarding screen that opens with a blurred splash image and a hidden bottom sheet. It
 * waits for the view model's feature list to fill a tutorial pager. A null list while offline
 * opens a connection error dialog, and that dialog's result triggers a refresh. Pressing the start
 * button wires the pager, expands the sheet and clears the blur. Page scrolls then drive
 * analytics, the previous and next buttons and a cross-faded splash image, and a next press on the
 * last page finishes the tutorial through the view model.
 */
package com.mitanix.feature_tutorial.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mitanix.base.device.extension.isDeviceConnected
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.getNavigationResult
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.hideBlurryView
import com.mitanix.baseapp.domain.utils.showBlurryView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.databinding.SwpTutorialFragmentBinding
import com.mitanix.feature_tutorial.ui.adapter.SwpTutorialPagerAdapter
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.jetbrains.anko.support.v4.onPageChangeListener
import kotlin.math.roundToInt

internal class SwpTutorialFragment :
    BaseSwpFragment<SwpTutorialFragmentBinding, TutorialViewModel>(
        TutorialViewModel::class,
        R.layout.swp_tutorial_fragment,
    ) {

    /**
     * Looked up from the binding on every access rather than cached, so each call works on the
     * current view's sheet.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
        get() = BottomSheetBehavior.from(binding.bottomSheetLayout)

    /**
     * Created on first use and needs an attached context because it calls requireContext.
     */
    private val tutorialPagerAdapter: SwpTutorialPagerAdapter by lazy {
        SwpTutorialPagerAdapter(requireContext())
    }

    private var screenName: String? = null

    private fun initAdapter() {
        binding.viewPager.apply {
            // Keeps two pages on each side of the current one alive, so nearby pages are not
            // rebuilt while swiping.
            offscreenPageLimit = 2
            adapter = tutorialPagerAdapter
            binding.dotsIndicatorTutorial.setViewPager(this)
            onPageChangeListener {
                // Runs on every scroll frame, not once per page, and position is the page at the
                // left edge of the drag. Analytics, button states and the image load therefore
                // repeat during a swipe.
                onPageScrolled { position, positionOffset, positionOffsetPixels ->
                    firebaseAnalytics.setCurrentScreen(requireActivity(), "Tutorial_Intro$position", null)
                    binding.btnPreviousPage.setVisibleOrGone(position > 0)
                    // With a count of 4, position 3 gives 3 + 1 == 4, so the last page shows the
                    // start label and earlier pages show next.
                    binding.btnNextPage.text = getString(
                        if (tutorialPagerAdapter.count == position + 1)
                            R.string.tutorial_button_letsstart else
                            R.string.tutorial_button_next,
                    )

                    // Indexes the adapter's feature list with the pager position, so the list must
                    // be at least as long as the adapter count.
                    Glide.with(requireContext())
                        .load(tutorialPagerAdapter.getFeatureList()[position].imageResId)
                        .transition(
                            DrawableTransitionOptions.withCrossFade(
                                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build(),
                            ),
                        )
                        .into(binding.imgSplash)
                }
            }
        }
    }

    private fun onFeatureListChanged(list: List<TutorialFeature>?) {
        // Posted so the blur starts only after the blur view has been laid out.
        binding.blurViewSplash.post {
            showBlurryView(binding.blurViewSplash, 3000)
        }
        if (list != null) {
            tutorialPagerAdapter.setFeatureList(list)
        } else {
            // A null list while connected does nothing here beyond showing the blur.
            if (!isDeviceConnected) {
                findNavController().run {
                    // Show the connection error dialog once and reload when it reports back
                    if (currentDestination?.id != R.id.internetConnectionErrorDialog) {
                        viewModel.navigateToInternetConnectionErrorDialog()
                        // A new result observer is registered each time a null list arrives while
                        // the dialog is not the current destination.
                        getNavigationResult("internetConnectionErrorDialog")
                            ?.observe(viewLifecycleOwner) {
                                viewModel.refreshTutorial()
                            }
                    }
                }
            }
        }
    }

    private fun startTutorial() {
        initAdapter()
        binding.txtLogIn.setVisible()
        // Bottom padding is the collapsing toolbar height minus the 32 dimension, rounded. For
        // example, 180.4 px minus 84 px gives 96.4, which rounds to 96 px.
        binding.imgSplash.setPadding(
            0,
            0,
            0,
            (
                context!!.resources.getDimension(R.dimen.swp_collapsing_toolbar_height) -
                    context!!.resources.getDimension(R.dimen.dimen_32)
                ).roundToInt(),
        )

        binding.layoutImprove.setGone()

        // The callback is added before the state changes, so it sees the expansion and then turns
        // hiding off.
        bottomSheetBehavior.run {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Once fully expanded, the sheet can no longer be hidden
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        isHideable = false
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        (view?.findViewById(R.id.bottomSheet) as? ConstraintLayout)?.run {
            // The green style gets a flat background color, and every other style gets the rounded
            // card drawable.
            if (viewModel.isSlGreenVisualStyle) {
                setBackgroundColor(requireContext().getColorCompat(R.color.color_background))
            } else {
                background = requireContext().getDrawable(R.drawable.bg_main_card_rounded_corner)
            }
            (view?.findViewById(R.id.dialogMenuFrameLayout) as? SwpDiagonalMenuLayout)?.run {
                // Inside the nested run, height is the menu layout's own height, not the sheet's.
                setDiagonalHeight(height)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hideable must be true before the state is set to hidden, otherwise the behavior rejects
        // the hidden state.
        bottomSheetBehavior.run {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Fills the building name into the question text.
        binding.txtTutorialLabel.text = getString(R.string.tutorial_initial_question, BuildingConfig.buildingName)
        binding.txtLogIn.setOnClickListener { viewModel.onClickFinishTutorial() }
        binding.btnStartTutorial.setOnClickListener { onStartTutorialClick() }
        binding.btnPreviousPage.setOnClickListener { onPreviousPageClick() }
        binding.btnNextPage.setOnClickListener { onNextPageClick() }
        // Every emission, including null, goes through onFeatureListChanged, so the error path
        // runs on each null.
        viewModel.featureList.observe(viewLifecycleOwner) { onFeatureListChanged(it) }
    }

    private fun onPreviousPageClick() {
        binding.viewPager.run {
            // Stays on the first page instead of moving to index -1.
            if (currentItem - 1 >= 0) {
                currentItem -= 1
            }
        }
    }

    private fun onNextPageClick() {
        binding.viewPager.run {
            // On the last page, next finishes the tutorial. If the adapter is null, the code still
            // tries to advance.
            if (adapter != null && currentItem + 1 == adapter!!.count) {
                viewModel.onClickFinishTutorial()
            } else {
                currentItem += 1
            }
        }
    }

    private fun onStartTutorialClick() {
        // Wires the pager and sheet first, then clears the blur after the next layout pass.
        startTutorial()
        binding.blurViewSplash.post {
            hideBlurryView(binding.blurViewSplash)
        }
    }

    override val analyticsScreenName: String? get() = screenName
}
