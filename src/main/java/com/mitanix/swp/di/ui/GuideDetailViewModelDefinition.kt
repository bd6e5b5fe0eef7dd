/*
 * Gives Koin a function that builds a GuideDetailViewModel from the Bundle passed as the first
 * definition parameter.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class GuideDetailViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, GuideDetailViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): GuideDetailViewModel {
        // The cast throws when that parameter is null or not a Bundle.
        return GuideDetailViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
