/*
 * Supplies Koin with a ReservationSuccessViewModel built from a Bundle passed as the first
 * definition parameter; the scope is not read.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReservationSuccessViewModelFactory :
    Function2<Scope, DefinitionParameters, ReservationSuccessViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReservationSuccessViewModel {
        // The cast throws ClassCastException if the first parameter is not a Bundle, so callers
        // must pass one first.
        val state = parameters.elementAt(0, Bundle::class) as Bundle
        return ReservationSuccessViewModel(state)
    }
}
