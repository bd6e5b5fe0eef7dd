/*
 * Koin definition creating an UpdatedAppViewModel through its no-argument constructor, ignoring
 * the scope and any parameters passed in.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdatedAppViewModelFactory : Function2<Scope, DefinitionParameters, UpdatedAppViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdatedAppViewModel = UpdatedAppViewModel()
}
