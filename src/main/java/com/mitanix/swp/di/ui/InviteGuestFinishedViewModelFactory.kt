/*
 * Koin definition producing a new InviteGuestFinishedViewModel per invocation through its
 * no-argument constructor, reading neither the scope nor the parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteGuestFinishedViewModelFactory : Function2<Scope, DefinitionParameters, InviteGuestFinishedViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteGuestFinishedViewModel = InviteGuestFinishedViewModel()
}
