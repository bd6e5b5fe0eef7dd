/*
 * Creates MainboardViewModel for Koin, handing its constructor the Bundle found at index zero of
 * the definition parameters; the scope argument is ignored.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel

internal class MainboardViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): MainboardViewModel = MainboardViewModel(parameters.elementAt(0,
      Bundle::class))

  companion object {
    // Single reusable instance, since the class keeps no fields.
    val instance: MainboardViewModelDefinition = MainboardViewModelDefinition()
  }
}
