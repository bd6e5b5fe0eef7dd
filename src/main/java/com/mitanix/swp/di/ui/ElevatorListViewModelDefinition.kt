/*
 * Supplies Koin with a function that turns a resolution scope and definition parameters into an
 * ElevatorListViewModel.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ElevatorListViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, ElevatorListViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): ElevatorListViewModel {
        // Every call constructs a new instance with the no-argument constructor.
        return ElevatorListViewModel()
    }
}
