/*
 * Declares the navigation call that opens one event's detail screen from an event list.
 */
package com.mitanix.feature_event.ui

import androidx.navigation.fragment.FragmentNavigator

interface EventNavigator {
    fun actionFromEventListToEventDetail(
        eventItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )
}
