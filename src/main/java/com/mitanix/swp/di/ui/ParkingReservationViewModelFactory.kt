/*
 * Koin definition for ParkingReservationViewModel, created from the lookup parameters rather than
 * from anything in the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingReservationViewModelFactory : Function2<Scope, DefinitionParameters, ParkingReservationViewModel> {
    /**
     * A Bundle must be supplied as the first parameter when resolving, and it becomes the only
     * constructor argument.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParkingReservationViewModel = ParkingReservationViewModel(parameters.elementAt(0, Bundle::class))
}
