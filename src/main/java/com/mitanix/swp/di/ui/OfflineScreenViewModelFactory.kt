/*
 * Koin definition returning a new OfflineScreenViewModel per invocation; neither the scope nor the
 * definition parameters are used to build it.
 */
package com.mitanix.swp.di.ui

import com.mitanix.baseapp.ui.viewmodel.OfflineScreenViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfflineScreenViewModelFactory : (Scope, DefinitionParameters) -> OfflineScreenViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfflineScreenViewModel =
        OfflineScreenViewModel()
}
