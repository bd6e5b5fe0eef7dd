/*
 * Koin definition returning a fresh AddGuestViewModel every time it runs, reading neither the
 * scope nor the parameters passed by Koin.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddGuestViewModelFactory : Function2<Scope, DefinitionParameters, AddGuestViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddGuestViewModel = AddGuestViewModel()
}
