/*
 * Supplies Koin with a function that turns a resolution scope and definition parameters into an
 * AmenitiesFilterViewModel.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AmenitiesFilterViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, AmenitiesFilterViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): AmenitiesFilterViewModel {
        // Every call builds a fresh instance through the no-argument constructor.
        return AmenitiesFilterViewModel()
    }
}
