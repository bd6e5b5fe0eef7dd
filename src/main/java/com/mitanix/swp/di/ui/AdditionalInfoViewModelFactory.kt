/*
 * Supplies Koin with an AdditionalInfoViewModel built from a Bundle passed as the first definition
 * parameter; the scope is not read.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdditionalInfoViewModelFactory : Function2<Scope, DefinitionParameters, AdditionalInfoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdditionalInfoViewModel {
        // The cast throws ClassCastException if the first parameter is not a Bundle.
        val state = parameters.elementAt(0, Bundle::class) as Bundle
        return AdditionalInfoViewModel(state)
    }
}
