/*
 * Gives Koin a function that builds a PrivacyPolicyViewModel from the Bundle passed as the first
 * definition parameter.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PrivacyPolicyViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, PrivacyPolicyViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): PrivacyPolicyViewModel {
        // The cast throws if the first parameter is null or is not a Bundle.
        return PrivacyPolicyViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
