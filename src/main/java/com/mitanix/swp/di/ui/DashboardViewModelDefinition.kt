/*
 * Lets Koin build a DashboardViewModel through a plain function object; neither the scope nor the
 * definition parameters are read, so the view model takes no injected arguments here.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel

internal class DashboardViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): DashboardViewModel = DashboardViewModel()

  companion object {
    val instance: DashboardViewModelDefinition = DashboardViewModelDefinition()
  }
}
