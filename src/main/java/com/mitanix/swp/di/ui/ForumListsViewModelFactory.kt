/*
 * Koin definition for ForumListsViewModel which, like the single-list factory, reads a Bundle
 * argument and ignores the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumListsViewModelFactory : Function2<Scope, DefinitionParameters, ForumListsViewModel> {
    /**
     * Resolution needs that Bundle supplied as the first parameter, since it is the constructor's
     * only input.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumListsViewModel = ForumListsViewModel(parameters.elementAt(0, Bundle::class))
}
