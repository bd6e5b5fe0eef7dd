/*
 * Gives Koin a function that produces an AboutAppViewModel from a resolution scope and definition
 * parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AboutAppViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, AboutAppViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): AboutAppViewModel {
        // Each call constructs a new instance with the no-argument constructor.
        return AboutAppViewModel()
    }
}
