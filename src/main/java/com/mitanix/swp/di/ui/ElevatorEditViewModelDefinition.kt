/*
 * Gives Koin a function that produces an ElevatorEditViewModel from a resolution scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ElevatorEditViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, ElevatorEditViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): ElevatorEditViewModel {
        // Each invocation creates a fresh instance through the no-argument constructor.
        return ElevatorEditViewModel()
    }
}
