/*
 * Builds ParkingViewModel for Koin, taking the Bundle from position zero of the definition
 * parameters and ignoring the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel

internal class ParkingViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.component_access.ui.viewmodel.ParkingViewModel> {
  /**
   * The requester must supply that Bundle as the first parameter.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): ParkingViewModel = ParkingViewModel(
      parameters.elementAt(0, Bundle::class))

  companion object {
    val instance: ParkingViewModelDefinition = ParkingViewModelDefinition()
  }
}
