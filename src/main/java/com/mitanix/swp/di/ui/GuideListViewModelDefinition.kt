/*
 * Supplies Koin with a function that produces a GuideListViewModel from a resolution scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class GuideListViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, GuideListViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): GuideListViewModel {
        // Each call creates a new instance with no arguments.
        return GuideListViewModel()
    }
}
