/*
 * Koin definition for TermsAndConditionsViewModel that builds it from the lookup parameters and
 * ignores the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsViewModelFactory : Function2<Scope, DefinitionParameters, TermsAndConditionsViewModel> {
    /**
     * Reads a Bundle from parameter index 0, so any caller resolving this view model must pass one
     * as the first parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsViewModel = TermsAndConditionsViewModel(parameters.elementAt(0, Bundle::class))
}
