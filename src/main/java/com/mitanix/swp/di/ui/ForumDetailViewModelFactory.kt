/*
 * Koin definition that creates a ForumDetailViewModel, using only the lookup parameters and not
 * the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumDetailViewModelFactory : Function2<Scope, DefinitionParameters, ForumDetailViewModel> {
    /**
     * The first lookup parameter must be a Bundle, and it is handed unchanged to the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumDetailViewModel = ForumDetailViewModel(parameters.elementAt(0, Bundle::class))
}
