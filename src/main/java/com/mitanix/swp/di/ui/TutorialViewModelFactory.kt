/*
 * Creates a new TutorialViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TutorialViewModelFactory : Function2<Scope, DefinitionParameters, TutorialViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TutorialViewModel {
        return TutorialViewModel()
    }
}
