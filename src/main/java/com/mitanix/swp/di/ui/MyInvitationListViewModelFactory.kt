/*
 * Creates a new MyInvitationListViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyInvitationListViewModelFactory : Function2<Scope, DefinitionParameters, MyInvitationListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyInvitationListViewModel {
        return MyInvitationListViewModel()
    }
}
