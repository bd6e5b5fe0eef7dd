/*
 * Koin definition that creates a new AccessCardViewModel on each call through its no-argument
 * constructor, ignoring both the scope and any parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccessCardViewModelFactory : Function2<Scope, DefinitionParameters, AccessCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccessCardViewModel = AccessCardViewModel()
}
