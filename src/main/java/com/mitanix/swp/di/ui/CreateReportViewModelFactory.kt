/*
 * Creates a new CreateReportViewModel on each Koin call, reading nothing from the scope or the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateReportViewModelFactory : Function2<Scope, DefinitionParameters, CreateReportViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateReportViewModel {
        return CreateReportViewModel()
    }
}
