/*
 * Creates a new EditMyProfileViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditMyProfileViewModelFactory : Function2<Scope, DefinitionParameters, EditMyProfileViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditMyProfileViewModel {
        return EditMyProfileViewModel()
    }
}
