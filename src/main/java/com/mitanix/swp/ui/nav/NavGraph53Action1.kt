/*
 * Targets the navDashboard resource id and afterwards calls configurePopUp on the same builder,
 * which is the same pattern NavGraph47Action1 and NavGraph52Action2 use.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object NavGraph53Action1 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.configurePopUp()
    }
}
