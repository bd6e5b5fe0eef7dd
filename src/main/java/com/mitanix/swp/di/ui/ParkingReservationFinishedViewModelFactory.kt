/*
 * Koin definition creating a ParkingReservationFinishedViewModel with its no-argument constructor,
 * so the scope and any parameters passed in are ignored.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.ParkingReservationFinishedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingReservationFinishedViewModelFactory : Function2<Scope, DefinitionParameters, ParkingReservationFinishedViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParkingReservationFinishedViewModel = ParkingReservationFinishedViewModel()
}
