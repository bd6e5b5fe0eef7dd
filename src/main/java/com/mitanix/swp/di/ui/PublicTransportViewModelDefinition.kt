/*
 * Gives Koin a function that produces a PublicTransportViewModel from a resolution scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_transport.ui.viewmodel.PublicTransportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PublicTransportViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, PublicTransportViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): PublicTransportViewModel {
        // Every invocation constructs a fresh instance through the no-argument constructor.
        return PublicTransportViewModel()
    }
}
