/*
 * Creates a new MyReservationListViewModel on each Koin call, reading nothing from the scope or
 * the definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyReservationListViewModelFactory : Function2<Scope, DefinitionParameters, MyReservationListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyReservationListViewModel {
        return MyReservationListViewModel()
    }
}
