/*
 * Gives Koin a function that builds an AmenitiesMapViewModel from the Bundle passed as the first
 * definition parameter.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AmenitiesMapViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, AmenitiesMapViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): AmenitiesMapViewModel {
        // The cast fails when that first parameter is null or is not a Bundle.
        return AmenitiesMapViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
