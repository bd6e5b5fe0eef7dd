/*
 * Builds a fresh SignUpViewModel for Koin on each invocation, with no dependencies drawn from the
 * scope or parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpViewModelFactory : (Scope, DefinitionParameters) -> SignUpViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpViewModel =
        SignUpViewModel()
}
