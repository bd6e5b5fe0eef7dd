/*
 * Holds an inclusive flag fixed at construction and copies it onto each PopUpToBuilder passed in.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.PopUpToBuilder

internal class PopUpToInclusiveConfig(private val inclusive: Boolean) {
    fun configureInclusive(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = inclusive
    }
}
