/*
 * Koin definition that creates a new InternetConnectionErrorViewModel every time it is invoked,
 * taking nothing from the scope and ignoring any definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InternetConnectionErrorViewModelFactory : (Scope, DefinitionParameters) -> InternetConnectionErrorViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InternetConnectionErrorViewModel =
        InternetConnectionErrorViewModel()
}
