/*
 * Forwards a guide-list item click, with all four arguments unchanged, to the list fragment's view
 * model.
 */
package com.mitanix.feature_about.ui.view

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.component_about.domain.entity.Guide

internal class GuideClickHandler(
    private val fragment: GuideListFragment
) : (Guide, String?, Int, FragmentNavigator.Extras?) -> Unit {
    override fun invoke(guide: Guide, type: String?, position: Int, extras: FragmentNavigator.Extras?) {
        fragment.viewModel.onClickGuideItem(guide, type, position, extras)
    }
}
