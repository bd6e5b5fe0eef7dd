package com.mitanix.baseapp.domain.entity

import androidx.navigation.fragment.FragmentNavigator

/**
 * A list item picked for an action, with what is needed to animate into its detail.
 */
abstract class SelectedItem(
    val listName: String?,
    val position: Int,
    val extras: FragmentNavigator.Extras?
)
