/*
 * Supplies Koin with a CanteenDetailViewModel built from a Bundle passed as the first definition
 * parameter; the scope is not read.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CanteenDetailViewModelFactory : Function2<Scope, DefinitionParameters, CanteenDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenDetailViewModel {
        // The cast throws ClassCastException if the first parameter is not a Bundle.
        val state = parameters.elementAt(0, Bundle::class) as Bundle
        return CanteenDetailViewModel(state)
    }
}
