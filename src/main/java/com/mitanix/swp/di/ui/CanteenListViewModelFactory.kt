/*
 * Creates a new CanteenListViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CanteenListViewModelFactory : Function2<Scope, DefinitionParameters, CanteenListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenListViewModel {
        return CanteenListViewModel()
    }
}
