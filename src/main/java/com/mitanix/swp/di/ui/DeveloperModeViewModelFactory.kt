/*
 * Koin definition that builds a new DeveloperModeViewModel on each call, with no dependencies,
 * ignoring the scope and any parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeveloperModeViewModelFactory : (Scope, DefinitionParameters) -> DeveloperModeViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeveloperModeViewModel =
        DeveloperModeViewModel()
}
