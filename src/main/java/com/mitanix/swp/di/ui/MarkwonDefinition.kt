package com.mitanix.swp.di.ui

import io.noties.markwon.Markwon
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The one Markwon of the app, which renders the markdown texts the server sends for the screens' view models
 * ([com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel.markdown]).
 */
internal object MarkwonDefinition : Function2<Scope, DefinitionParameters, Markwon> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Markwon =
        Markwon.create(scope.androidContext())
}
