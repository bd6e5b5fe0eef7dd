/*
 * Supplies Koin with a function that builds a CodeVerificationViewModel from the Bundle passed as
 * the first definition parameter.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CodeVerificationViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, CodeVerificationViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): CodeVerificationViewModel {
        // The cast throws if the first parameter is null or not a Bundle.
        return CodeVerificationViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
