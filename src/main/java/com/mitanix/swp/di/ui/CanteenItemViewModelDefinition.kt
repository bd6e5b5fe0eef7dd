/*
 * Koin definition for CanteenItemViewModel: invoke reads the first definition parameter as a
 * Bundle and hands it to the view model constructor, leaving the scope untouched.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_dashboard.ui.viewmodel.CanteenItemViewModel

internal class CanteenItemViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_dashboard.ui.viewmodel.CanteenItemViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): CanteenItemViewModel =
      CanteenItemViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    // Holds no state, so this single instance can be reused.
    val instance: CanteenItemViewModelDefinition = CanteenItemViewModelDefinition()
  }
}
