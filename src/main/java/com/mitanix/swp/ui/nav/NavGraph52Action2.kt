/*
 * Targets the navDashboard resource id and then calls configurePopUp on the same builder, matching
 * NavGraph47Action1 and NavGraph53Action1.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object NavGraph52Action2 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.configurePopUp()
    }
}
