/*
 * Gives Koin a function that produces a BuildingInfoViewModel from a resolution scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BuildingInfoViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, BuildingInfoViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): BuildingInfoViewModel {
        // Each call creates a separate instance with the no-argument constructor.
        return BuildingInfoViewModel()
    }
}
