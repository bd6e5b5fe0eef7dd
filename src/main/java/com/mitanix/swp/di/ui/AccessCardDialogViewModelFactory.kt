/*
 * Koin definition that builds an AccessCardDialogViewModel from the parameters supplied at lookup,
 * ignoring the scope it receives.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccessCardDialogViewModelFactory : Function2<Scope, DefinitionParameters, AccessCardDialogViewModel> {
    /**
     * The resolving call must pass a Bundle as parameter 0, which becomes the only constructor
     * argument.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccessCardDialogViewModel =
        AccessCardDialogViewModel(parameters.elementAt(0, Bundle::class))
}
