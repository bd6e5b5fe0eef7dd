/*
 * Creates a new NewTutorialViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewTutorialViewModelFactory : Function2<Scope, DefinitionParameters, NewTutorialViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewTutorialViewModel {
        return NewTutorialViewModel()
    }
}
