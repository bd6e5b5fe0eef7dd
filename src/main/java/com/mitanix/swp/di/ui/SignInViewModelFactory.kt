/*
 * Koin definition returning a new SignInViewModel per call, reading neither the scope nor the
 * parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInViewModelFactory : Function2<Scope, DefinitionParameters, SignInViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignInViewModel = SignInViewModel()
}
