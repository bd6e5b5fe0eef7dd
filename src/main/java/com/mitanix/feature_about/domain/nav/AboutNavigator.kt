/*
 * Declares one method for each navigation route of the about feature. Routes that can animate
 * shared elements take optional FragmentNavigator.Extras, and the two detail routes also take the
 * item id, a list name and a position.
 */
package com.mitanix.feature_about.domain.nav

import androidx.navigation.fragment.FragmentNavigator

interface AboutNavigator {
    fun actionFromAboutToBuildingInfo(extras: FragmentNavigator.Extras?)

    fun actionFromAboutAppToTermsAndConditions()

    fun actionFromAboutAppToPrivacyPolicy()

    fun actionFromAboutToAboutApp(extras: FragmentNavigator.Extras?)

    fun actionFromAboutToAmenitiesMap()

    fun actionFromAmenitiesMapToAmenitiesFilter()

    fun actionFromAmenitiesFilterToAmenitiesMap()

    fun actionFromAboutToGuideList()

    /**
     * listName may be null, while the id and position are always required.
     */
    fun actionFromGuideListToGuideDetail(guideId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)

    fun actionFromRetailerListToRetailerDetail(placeId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
}
