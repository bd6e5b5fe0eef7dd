/*
 * Turns a retailer list item click into a call on the list fragment's view model, passing place,
 * transition name, position and navigator extras unchanged.
 */
package com.mitanix.feature_about.ui.view

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.component_about.domain.entity.Place

private class RetailerItemClickListener(
    private val fragment: RetailerListFragment
) : (Place, String?, Int, FragmentNavigator.Extras?) -> Unit {
    override fun invoke(
        place: Place,
        transitionName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        fragment.viewModel.onClickRetailerItem(place, transitionName, position, extras)
    }
}
