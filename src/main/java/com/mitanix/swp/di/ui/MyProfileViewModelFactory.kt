/*
 * Creates a new MyProfileViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyProfileViewModelFactory : Function2<Scope, DefinitionParameters, MyProfileViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyProfileViewModel {
        return MyProfileViewModel()
    }
}
