/*
 * Gives Koin a function that builds an InviteGuestViewModel from the Bundle passed as the first
 * definition parameter.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class InviteGuestViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, InviteGuestViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): InviteGuestViewModel {
        // The cast fails if the first parameter is null or not a Bundle.
        return InviteGuestViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
