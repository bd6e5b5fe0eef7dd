/*
 * Koin definition that creates a PlasticCardViewModel with no arguments, so the scope and
 * parameters passed by Koin go unused.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.PlasticCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlasticCardViewModelFactory : Function2<Scope, DefinitionParameters, PlasticCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlasticCardViewModel = PlasticCardViewModel()
}
