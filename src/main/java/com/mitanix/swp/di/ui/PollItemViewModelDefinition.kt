/*
 * Supplies Koin with a function that builds a PollItemViewModel from the Bundle given as the first
 * definition parameter, one new instance per call.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PollItemViewModelDefinition : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "it") DefinitionParameters, PollItemViewModel> {
    override operator fun invoke(factory: Scope, it: DefinitionParameters): PollItemViewModel {
        // The cast fails when that parameter is null or not a Bundle.
        return PollItemViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
