/*
 * Koin definition that builds a CreateEditForumItemViewModel from the lookup parameters, leaving
 * the scope unused.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateEditForumItemViewModelFactory : Function2<Scope, DefinitionParameters, CreateEditForumItemViewModel> {
    /**
     * Takes the Bundle passed at index 0 of the parameters, so that Bundle must be supplied
     * whenever this view model is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateEditForumItemViewModel = CreateEditForumItemViewModel(parameters.elementAt(0, Bundle::class))
}
