/*
 * Gives Koin a function that produces a ForumWidgetViewModel from a resolution scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_forum.data.repository.ForumWidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ForumWidgetViewModelDefinition : Function2<@ParameterName(name = "\$this\$viewModel") Scope, @ParameterName(name = "it") DefinitionParameters, ForumWidgetViewModel> {
    override operator fun invoke(viewModel: Scope, it: DefinitionParameters): ForumWidgetViewModel {
        // Each call constructs a separate instance with no arguments.
        return ForumWidgetViewModel()
    }
}
