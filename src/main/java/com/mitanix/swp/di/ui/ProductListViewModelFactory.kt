/*
 * Creates a new ProductListViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductListViewModelFactory : Function2<Scope, DefinitionParameters, ProductListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductListViewModel {
        return ProductListViewModel()
    }
}
