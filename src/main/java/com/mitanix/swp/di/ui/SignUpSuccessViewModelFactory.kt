/*
 * Creates a new SignUpSuccessViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpSuccessViewModelFactory : Function2<Scope, DefinitionParameters, SignUpSuccessViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpSuccessViewModel {
        return SignUpSuccessViewModel()
    }
}
