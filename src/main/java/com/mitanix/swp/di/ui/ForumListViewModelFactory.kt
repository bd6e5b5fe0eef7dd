/*
 * Koin definition for ForumListViewModel, built from the lookup parameters while the scope goes
 * unused.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_forum.ui.viewmodel.ForumListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumListViewModelFactory : Function2<Scope, DefinitionParameters, ForumListViewModel> {
    /**
     * Index 0 of the parameters is read as a Bundle and passed straight to the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumListViewModel = ForumListViewModel(parameters.elementAt(0, Bundle::class))
}
