/*
 * Koin definition that returns a new ParkingUserReservationListViewModel on each call, using its
 * no-argument constructor and ignoring both the scope and the parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.ParkingUserReservationListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingUserReservationListViewModelFactory : Function2<Scope, DefinitionParameters, ParkingUserReservationListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParkingUserReservationListViewModel = ParkingUserReservationListViewModel()
}
