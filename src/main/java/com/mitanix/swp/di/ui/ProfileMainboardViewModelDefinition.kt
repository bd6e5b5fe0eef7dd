/*
 * Creates ProfileMainboardViewModel for Koin with its no-argument constructor; the scope and
 * definition parameters passed to invoke are not read.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel

internal class ProfileMainboardViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): ProfileMainboardViewModel =
      ProfileMainboardViewModel()

  companion object {
    // One shared instance is enough, since the class carries no fields.
    val instance: ProfileMainboardViewModelDefinition = ProfileMainboardViewModelDefinition()
  }
}
