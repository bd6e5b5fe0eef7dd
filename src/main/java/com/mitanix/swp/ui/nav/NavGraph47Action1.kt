/*
 * Targets the navDashboard resource id, then calls configurePopUp on the same builder; invoke and
 * configureAction do exactly the same thing.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object NavGraph47Action1 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.configurePopUp()
    }
}
