/*
 * Gives Koin a function that produces a RetailerListViewModel from a resolution scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RetailerListViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, RetailerListViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): RetailerListViewModel {
        // Each call creates a new instance with no arguments.
        return RetailerListViewModel()
    }
}
