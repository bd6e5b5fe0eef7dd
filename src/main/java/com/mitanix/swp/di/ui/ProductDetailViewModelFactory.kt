/*
 * Supplies Koin with a ProductDetailViewModel built from a Bundle passed as the first definition
 * parameter; the scope is not read.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductDetailViewModelFactory : Function2<Scope, DefinitionParameters, ProductDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductDetailViewModel {
        // The cast throws ClassCastException if the first parameter is not a Bundle.
        val state = parameters.elementAt(0, Bundle::class) as Bundle
        return ProductDetailViewModel(state)
    }
}
