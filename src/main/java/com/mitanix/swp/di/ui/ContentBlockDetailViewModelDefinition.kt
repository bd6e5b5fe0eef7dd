/*
 * Gives Koin a function that builds a ContentBlockDetailViewModel from the Bundle passed as the
 * first definition parameter, with a new instance on every call.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ContentBlockDetailViewModelDefinition : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "it") DefinitionParameters, ContentBlockDetailViewModel> {
    override operator fun invoke(factory: Scope, it: DefinitionParameters): ContentBlockDetailViewModel {
        // The cast fails when that first parameter is null or not a Bundle.
        return ContentBlockDetailViewModel((it.elementAt<Any?>(0, Bundle::class) as Bundle))
    }
}
