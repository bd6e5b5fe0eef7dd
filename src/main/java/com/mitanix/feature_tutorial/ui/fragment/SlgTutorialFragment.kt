/*
 * Shows a paged tutorial in a ViewPager fed by SlgTutorialPagerAdapter and linked to a dots
 * indicator. One button either moves to the next page or asks the view model to finish. Scroll
 * events log a screen name to Firebase analytics and, in one app family, relabel the button.
 */
package com.mitanix.feature_tutorial.ui.fragment

import android.os.Bundle
import android.view.View
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.databinding.SlgTutorialFragmentBinding
import com.mitanix.feature_tutorial.ui.adapter.SlgTutorialPagerAdapter
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.jetbrains.anko.support.v4.onPageChangeListener

class SlgTutorialFragment :
    BaseSwpFragment<SlgTutorialFragmentBinding, TutorialViewModel>(
        TutorialViewModel::class,
        R.layout.slg_tutorial_fragment
    ) {

    override val analyticsScreenName: String? = null

    /**
     * Lazy, so requireContext runs only once the fragment is attached, and one adapter is kept for
     * the fragment's life.
     */
    private val tutorialPagerAdapter by lazy { SlgTutorialPagerAdapter(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()

        // Advances to the next page, or finishes the tutorial on the last one
        binding.btnFinishTutorial.setOnClickListener {
            with(binding) {
                // With three pages, currentItem 2 gives 2 + 1 == 3, so the tutorial finishes.
                if (viewPager.adapter != null && viewPager.currentItem + 1 == viewPager.adapter!!.count) {
                    viewModel.onClickFinishTutorial()
                } else {
                    viewPager.currentItem += 1
                }
            }
        }
    }

    private fun initAdapter() {
        with(binding.viewPager) {
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = tutorialPagerAdapter
        }

        binding.dotsIndicatorTutorial.setViewPager(binding.viewPager)

        binding.viewPager.onPageChangeListener {
            // This fires many times during a drag, so the screen name is set repeatedly.
            onPageScrolled { position, _, _ ->
                firebaseAnalytics.setCurrentScreen(
                    requireActivity(),
                    "Tutorial_Intro$position",
                    null
                )
                if (BuildingConfig.isSlGreenAppFamily) {
                    binding.btnFinishTutorial.setText(
                        if (binding.viewPager.currentItem == 0) {
                            R.string.tutorial_action_getStarted
                        } else {
                            R.string.tutorial_action_continue
                        }
                    )
                }
            }
        }
    }
}
