/*
 * Declares navigation from a neighbour list to a company's detail, carrying shared-element
 * transition extras.
 */
package com.mitanix.feature_neighbours.ui

import androidx.navigation.fragment.FragmentNavigator

interface NeighboursNavigator {
    fun actionFromNeighbourListsToNeighbourDetail(companyId: Long, locationId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
}
