/*
 * Supplies Koin with a function that builds a RetailerDetailViewModel from the Bundle passed as
 * the first definition parameter.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RetailerDetailViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, RetailerDetailViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): RetailerDetailViewModel {
        // The cast fails when that first parameter is null or not a Bundle.
        return RetailerDetailViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
