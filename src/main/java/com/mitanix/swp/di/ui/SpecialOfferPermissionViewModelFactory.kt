/*
 * Creates a new SpecialOfferPermissionViewModel on each Koin call, reading nothing from the scope
 * or the definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SpecialOfferPermissionViewModelFactory :
    Function2<Scope, DefinitionParameters, SpecialOfferPermissionViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SpecialOfferPermissionViewModel {
        return SpecialOfferPermissionViewModel()
    }
}
