/*
 * Builds an AboutMainboardViewModel for Koin: the class is a two-argument function of scope and
 * definition parameters, and both arguments are ignored, so every call returns a fresh instance.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel

internal class AboutMainboardViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): AboutMainboardViewModel =
      AboutMainboardViewModel()

  companion object {
    val instance: AboutMainboardViewModelDefinition = AboutMainboardViewModelDefinition()
  }
}
