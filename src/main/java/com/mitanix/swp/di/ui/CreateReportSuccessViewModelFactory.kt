/*
 * Creates a new CreateReportSuccessViewModel on each Koin call, reading nothing from the scope or
 * the definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateReportSuccessViewModelFactory : Function2<Scope, DefinitionParameters, CreateReportSuccessViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateReportSuccessViewModel {
        return CreateReportSuccessViewModel()
    }
}
